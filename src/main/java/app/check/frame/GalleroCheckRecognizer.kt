/*
 * Implements FrameCheckRecognizer on top of CheckRecognizer, turning its raw Result into a
 * CheckRecognizerResult through mapToResult with the accepted check standards and an optional
 * image. Both paths build that image only when the status is SUCCESS and returnImageOnSuccess is
 * set. The whole-frame path only rotates the NV21 frame by its orientation, while the finder path
 * also crops it to the corners from computeFinderCorners. A null Result yields null, which
 * CheckFrameHandler reads as nothing recognized.
 */
package app.check.frame

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import check.CheckRecognizerResult
import check.mapToResult
import io.gallero.check.CheckRecognizer
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.check.model.Result
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.RotateOperation
import standards.CheckStandard

/**
 * Frame data recognizer.
 * Recognize check document on frame data.
 * Process camera frames for the recognition of check document.
 */
class GalleroCheckRecognizer(private val imageProcessor: ImageProcessor) : FrameCheckRecognizer {

    private val recognizer = CheckRecognizer()

    /**
     * Starts empty; setAcceptedCheckStandards replaces the whole list, and each later mapToResult
     * call uses it.
     */
    private var acceptedCheckStandards = ArrayList<CheckStandard>()

    override fun recognizeWithFinderRect(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect,
        returnImageOnSuccess: Boolean
    ): CheckRecognizerResult? {
        val checkResult: Result? =
            recognizer.recognizeInFinder(nv21, width, height, orientation, finderRect)

        var originalImage: Bitmap? = null
        if (checkResult?.status == CheckRecognizerStatus.SUCCESS && returnImageOnSuccess) {
            val corners =
                computeFinderCorners(width, height, orientation, finderRect)

            // Rotation comes before the crop, so the crop corners are relative to the rotated
            // frame, matching computeFinderCorners swapping the dimensions for 90 and 270.
            originalImage = imageProcessor.processNv21(
                nv21, width, height,
                arrayListOf(
                    RotateOperation(orientation),
                    CropOperation(corners)
                )
            )
        }

        return checkResult?.let {
            it.mapToResult(
                acceptedCheckStandards,
                originalImage
            )
        }
    }

    override fun recognize(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnImageOnSuccess: Boolean
    ): CheckRecognizerResult? {
        val checkResult: Result? =
            recognizer.recognizeNv21(nv21, width, height, orientation)

        var originalImage: Bitmap? = null
        if (checkResult?.status == CheckRecognizerStatus.SUCCESS && returnImageOnSuccess) {
            originalImage = imageProcessor.processNv21(
                nv21, width, height,
                RotateOperation(orientation)
            )
        }

        return checkResult?.let {
            it.mapToResult(
                acceptedCheckStandards,
                originalImage
            )
        }
    }

    fun computeFinderCorners(
        frameWidth: Int,
        frameHeight: Int,
        frameOrientation: Int,
        finderRect: Rect
    ): ArrayList<PointF> {

        val frameRect: Rect
        // For example, a 1920x1080 frame at orientation 90 gives a frameRect 1080 wide and 1920
        // high, so finder (108, 192, 972, 1728) normalizes to (0.1, 0.1, 0.9, 0.9).
        if (frameOrientation == 90 || frameOrientation == 270) {
            frameRect = Rect(0, 0, frameHeight, frameWidth)
        } else {
            frameRect = Rect(0, 0, frameWidth, frameHeight)
        }

        val finderRectF = RectF(finderRect.left.toFloat(), finderRect.top.toFloat(),
            finderRect.right.toFloat(), finderRect.bottom.toFloat()
        )

        // Values stay within 0 to 1 only while finderRect lies inside the rotated frame; a zero
        // frame width or height gives infinite or NaN values.
        val normalized = RectF(
            finderRectF.left / frameRect.width(),
            finderRectF.top / frameRect.height(),
            finderRectF.right / frameRect.width(),
            finderRectF.bottom / frameRect.height()
        )

        // Corner order is top-left, top-right, bottom-right, bottom-left.
        val corners = ArrayList<PointF>()
        corners.add(PointF(normalized.left, normalized.top))
        corners.add(PointF(normalized.right, normalized.top))
        corners.add(PointF(normalized.right, normalized.bottom))
        corners.add(PointF(normalized.left, normalized.bottom))

        return corners
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>) {
        this.acceptedCheckStandards = acceptedCheckStandards
    }
}
