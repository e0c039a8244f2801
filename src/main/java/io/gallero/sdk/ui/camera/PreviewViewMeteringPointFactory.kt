/*
 * Maps a point on a PreviewView into camera metering space by rebuilding how the preview image was
 * rotated, scaled and placed inside the view. The constructor does the geometry once. It orients
 * the resolution to the display, scales it by the scale type's fill or fit rule, and builds an
 * inner DisplayOrientedMeteringPointFactory sized to that scaled image. convertPoint only shifts
 * the point by the scaled image's overflow and delegates to it.
 */
package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.util.Size
import android.view.Display
import android.view.Surface

import androidx.camera.core.CameraInfo
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView
import androidx.camera.view.PreviewView.ScaleType.FILL_CENTER
import androidx.camera.view.PreviewView.ScaleType.FILL_END
import androidx.camera.view.PreviewView.ScaleType.FILL_START
import androidx.camera.view.PreviewView.ScaleType.FIT_CENTER
import androidx.camera.view.PreviewView.ScaleType.FIT_END
import androidx.camera.view.PreviewView.ScaleType.FIT_START

import io.gallero.sdk.exceptions.camera.CameraConfigurationException

@SuppressLint("RestrictedApi")
class PreviewViewMeteringPointFactory(
    display: Display,
    cameraInfo: CameraInfo,
    resolution: Size?,
    scaleType: PreviewView.ScaleType,
    viewWidth: Int,
    viewHeight: Int
) : MeteringPointFactory() {

    private val meteringPointFactory: DisplayOrientedMeteringPointFactory?
    private val viewWidth: Float = viewWidth.toFloat()
    private val viewHeight: Float = viewHeight.toFloat()
    /**
     * Camera image size after orientation and scaling, in view pixels; both are 0 when the size is
     * invalid.
     */
    private val scaledWidth: Float
    private val scaledHeight: Float
    private val scaleType: PreviewView.ScaleType
    /**
     * Set once by the constructor; false when the resolution is missing or either view dimension
     * is not positive.
     */
    private var hasValidSize: Boolean

    @Suppress("MagicNumber")
    fun isNaturalPortrait(display: Display): Boolean {
        val realSize = Point()
        display.getRealSize(realSize)
        val rotation = display.rotation
        val width = realSize.x
        val height = realSize.y
        return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && width < height ||
                (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width >= height
    }

    /**
     * The point is assumed to be in PreviewView coordinates.
     *
     * If the provided size is invalid, the returned point is (2, 2).
     */
    @SuppressLint("RestrictedApi")
    public override fun convertPoint(x: Float, y: Float): PointF {
        if (!hasValidSize) {
            // Return an invalid 2,2 point.
            return PointF(2f, 2f)
        }

        /* Offset the given point by the part of the scaled image outside the view */
        var adjustedX = x
        var adjustedY = y
        when {
            /* No offset required */
            scaleType == FILL_START || scaleType == FIT_START -> {}
            // Offset by half the difference: view 1000x2000 with scaled image 1125x2000 adds 62.5
            // to x and nothing to y; for FIT the difference is negative and moves the point back.
            scaleType == FILL_CENTER || scaleType == FIT_CENTER -> {
                adjustedX += (scaledWidth - viewWidth) / 2
                adjustedY += (scaledHeight - viewHeight) / 2
            }
            // End-aligned images differ from the view only on the start side, so the whole
            // difference is added.
            scaleType == FILL_END || scaleType == FIT_END -> {
                adjustedX += scaledWidth - viewWidth
                adjustedY += scaledHeight - viewHeight
            }
        }

        val point = meteringPointFactory?.createPoint(adjustedX, adjustedY)
        return if (point != null) {
            PointF(point.x, point.y)
        } else {
            PointF(0f, 0f)
        }
    }

    /**
     * When the resolution is missing or the view size is not positive, [convertPoint]
     * returns an invalid point.
     */
    init {
        if (resolution == null || this.viewWidth <= 0f || this.viewHeight <= 0f) {
            hasValidSize = false
            scaledWidth = 0f
            scaledHeight = 0f
            meteringPointFactory = null
        } else {
            hasValidSize = true
            val imageWidth: Int
            val imageHeight: Int

            /* First determine the image size in the orientation of the display */
            if (isNaturalPortrait(display)) {
                if (display.rotation != Surface.ROTATION_0 && display.rotation != Surface.ROTATION_180) {
                    imageWidth = resolution.width
                    imageHeight = resolution.height
                } else {
                    imageWidth = resolution.height
                    imageHeight = resolution.width
                }
            } else {
                if (display.rotation != Surface.ROTATION_90 && display.rotation != Surface.ROTATION_270) {
                    imageWidth = resolution.width
                    imageHeight = resolution.height
                } else {
                    imageWidth = resolution.height
                    imageHeight = resolution.width
                }
            }

            /* Then scale the image size to the PreviewView size */
            var scaleFactor: Float
            // FILL takes the larger ratio so the image covers the view, and FIT takes the smaller
            // so it fits whole. View 1000x2000 and image 1080x1920 give ratios 0.926 and 1.042, so
            // FILL scales to 1125x2000 and FIT to about 1000x1778.
            if (scaleType == FILL_CENTER || scaleType == FILL_START || scaleType == FILL_END) {
                scaleFactor = Math.max(
                    this.viewWidth / imageWidth,
                    this.viewHeight / imageHeight
                )
            } else if (scaleType == FIT_START || scaleType == FIT_CENTER || scaleType == FIT_END) {
                scaleFactor = Math.min(
                    this.viewWidth / imageWidth,
                    this.viewHeight / imageHeight
                )
            } else {
                throw CameraConfigurationException("Unknown scale type $scaleType")
            }
            scaledWidth = imageWidth * scaleFactor
            scaledHeight = imageHeight * scaleFactor
            meteringPointFactory = DisplayOrientedMeteringPointFactory(
                display, cameraInfo, scaledWidth, scaledHeight
            )
        }
        this.scaleType = scaleType
    }
}
