package mrz

import android.graphics.Rect
import io.gallero.sap.SapManager

/** The machine readable zone (MRZ) recognizer used without a licence for it; it recognizes nothing. */
class LicenseOnlyMrzRecognizer(private val sapManager: SapManager) : MrzRecognizer {
    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
    override fun recognizeNv21InRect(nv21: ByteArray, width: Int, height: Int, orientation: Int, rect: Rect, rectIsUpright: Boolean) = null
    override fun recognizeImage(image: ByteArray, width: Int, height: Int, orientation: Int) = null
    override fun recognizeImageInRect(image: ByteArray, width: Int, height: Int, orientation: Int, rect: Rect, rectIsUpright: Boolean) = null
}
