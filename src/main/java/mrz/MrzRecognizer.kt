package mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult

/** The SDK's machine readable zone (MRZ) recognizer. */
interface MrzRecognizer {
    /** Recognizes the machine readable zone in one NV21 preview frame; null when nothing was recognized. */
    fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
}
