/*
 * Holds a width and height pair that is parcelable through Parcelize and also serializable;
 * @JvmField exposes both values as Java fields.
 */
package io.gallero.sdk

import android.os.Parcelable
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Parcelize
open class AspectRatio(
        @JvmField val width: Double,
        @JvmField val height: Double
) : Parcelable, Serializable
