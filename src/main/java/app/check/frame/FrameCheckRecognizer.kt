package app.check.frame

import android.graphics.Rect
import check.CheckRecognizerResult
import standards.CheckStandard

/**
 * Frame data check recognizer interface.
 */
interface FrameCheckRecognizer {

    /**
     * Check document recognition on frame data.
     */
    fun recognizeWithFinderRect(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect,
        returnImageOnSuccess: Boolean
    ): CheckRecognizerResult?

    /**
     * Check document recognition on frame data.
     */
    fun recognize(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnImageOnSuccess: Boolean
    ): CheckRecognizerResult?

    fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>)
}
