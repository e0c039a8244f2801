package mrz

import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

/** The SDK's machine readable zone (MRZ) recognizer. */
interface MrzRecognizer {
    /** Recognizes the machine readable zone in one NV21 preview frame; null when nothing was recognized. */
    fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?

    /** The same within [rect] of the frame (pixels of the upright frame). */
    fun recognizeNv21InRect(nv21: ByteArray, width: Int, height: Int, orientation: Int, rect: Rect, rectIsUpright: Boolean): MRZRecognitionResult?

    /** Recognizes it in an encoded (JPEG) picture of width x height. */
    fun recognizeImage(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?

    fun recognizeImageInRect(image: ByteArray, width: Int, height: Int, orientation: Int, rect: Rect, rectIsUpright: Boolean): MRZRecognitionResult?
}
