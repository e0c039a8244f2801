package io.gallero.sdk.ui.camera

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * The wrapper class for aspect ratio which is used for [AdaptiveFinderOverlayView].
 * The aspect ratios of the found documents can be found per
 * [app.scan.contour.ContourDetectorFrameHandler]
 */
@Keep
@Parcelize
data class FinderAspectRatio(val width: Double, val height: Double) : Parcelable, Serializable
