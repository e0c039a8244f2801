/*
 * Parcelable width and height pair that CommonExtensions converts to and from the SDK aspect
 * types.
 */
package io.gallero.sdk.ui.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonFinderAspectRatio(
    var width: Double,
    var height: Double
) : Parcelable
