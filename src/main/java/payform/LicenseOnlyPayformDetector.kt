package payform

import io.gallero.sap.SapManager

/** The payment form detector used without a licence for it; it recognizes nothing. */
class LicenseOnlyPayformDetector(private val sapManager: SapManager) : PayformDetector {
    override fun detectFormNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
    override fun recognizeFormNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
    override fun recognizeFormImage(image: ByteArray, width: Int, height: Int, orientation: Int) = null
}
