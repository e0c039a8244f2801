package payform

import io.gallero.sdk.core.payformscanner.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

/** The SDK's payment form detector. */
interface PayformDetector {
    /** Finds the form (outline, validity) in an NV21 preview frame. */
    fun detectFormNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): DetectionResult?

    /** Reads the form's fields from an NV21 preview frame. */
    fun recognizeFormNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?

    /** Reads the form's fields from an encoded (JPEG) picture. */
    fun recognizeFormImage(image: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?
}
