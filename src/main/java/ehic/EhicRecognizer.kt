package ehic

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

/** The SDK's health insurance card (EHIC) recognizer. */
interface EhicRecognizer {
    /** Recognizes the card in one NV21 preview frame; null when nothing was recognized. */
    fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int): HealthInsuranceCardRecognitionResult?
}
