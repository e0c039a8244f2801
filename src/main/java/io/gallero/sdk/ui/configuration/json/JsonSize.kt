/*
 * A mutable width and height pair, made parcelable by the Parcelize-generated implementation.
 */
package io.gallero.sdk.ui.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonSize(
    var width: Double,
    var height: Double
) : Parcelable
