package ehic

import io.gallero.sap.SapManager

/** The health insurance card (EHIC) recognizer used without a licence for it; it recognizes nothing. */
class LicenseOnlyEhicRecognizer(private val sapManager: SapManager) : EhicRecognizer {
    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
}
