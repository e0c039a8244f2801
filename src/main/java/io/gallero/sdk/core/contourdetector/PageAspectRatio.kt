/*
 * A page width and height, Parcelable so it can be passed in Bundles and Intents.
 */
package io.gallero.sdk.core.contourdetector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageAspectRatio(@JvmField val width: Double, @JvmField val height: Double) : Parcelable
