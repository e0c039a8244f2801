/*
 * Every recognition entry point ignores the image or frame it receives and goes through check.
 * check asks the SapManager about the medical-certificate recognition feature and then returns
 * null. Callers therefore get null whenever the check returns normally.
 */
package app.brariren

import android.graphics.Bitmap
import android.graphics.Rect
import app.alrador.MedicalCertificateRecognizerResult
import io.gallero.sap.SapManager
import license.LicenseFeature

/** [McRecognizer] used without a licence for it: each call only runs the licence check. */
class LicenseOnlyMcRecognizer(private val sapManager: SapManager) : McRecognizer {

    override fun recognizeMcJpeg(
        image: ByteArray, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean, recognizeBarcode: Boolean
    ): MedicalCertificateRecognizerResult? = check()

    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int) = check()

    override fun recognizeNv21WithRect(
        nv21: ByteArray, width: Int, height: Int, orientation: Int, recognizePatientInfo: Boolean,
        returnCroppedDocument: Boolean, recognizeBarcode: Boolean, visibleRect: Rect
    ) = check()

    override fun recognizeMcBitmap(
        image: Bitmap, orientation: Int, shouldCropDocument: Boolean, returnCroppedDocument: Boolean,
        recognizePatientInfo: Boolean, recognizeBarcode: Boolean
    ) = check()

    /**
     * What checkLicenseStatus reports is not examined here; only an exception thrown from it would
     * end this method with something other than null.
     */
    private fun check(): MedicalCertificateRecognizerResult? {
        sapManager.checkLicenseStatus(LicenseFeature.MedicalCertRecognition)
        return null
    }
}
