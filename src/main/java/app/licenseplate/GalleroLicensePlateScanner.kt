/*
 * Wraps a NativeLicensePlateScanner built over the OCR blob directory and turns its NV21 frame
 * results into LicensePlateScanResult values. A change to any of the four settings sends the whole
 * configuration to the native scanner at once.
 */
package app.licenseplate

import android.graphics.Rect
import app.blob.BlobManager
import io.gallero.licenseplate.NativeLicensePlateScanStrategy
import io.gallero.licenseplate.NativeLicensePlateScanner
import io.gallero.licenseplate.NativeLicensePlateScannerConfig
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import java.io.IOException

class GalleroLicensePlateScanner(
    blobManager: BlobManager
) : LicensePlateScanner {
    private val nativeScanner: NativeLicensePlateScanner
    init {
        // An IOException while locating the OCR data directory is rethrown as
        // OcrBlobRuntimeException, so construction fails instead of producing a scanner with no
        // data.
        val ocrDir = try {
            blobManager.getOcrBlobsDirectory().path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }
        nativeScanner = NativeLicensePlateScanner(ocrDir)
    }
    /**
     * Nothing is configured in init, so the native scanner only receives these values once one of
     * the four properties is assigned.
     */
    override var minCharacters: Int = 2
        set(value) { field = value; applyConfiguration() }
    override var maxCharacters: Int = 3
        set(value) { field = value; applyConfiguration() }
    override var validateResults: Boolean = true
        set(value) { field = value; applyConfiguration() }
    override var strategy: ScanStrategy = ScanStrategy.LicensePlateML
        set(value) { field = value; applyConfiguration() }
    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): LicensePlateScanResult? {
        // A null from the native scan is returned as null; otherwise each native field is copied
        // into the result in constructor order.
        val native = nativeScanner.scanNv21(nv21, width, height, orientation, finderRect)
        return native?.let { LicensePlateScanResult(it.getCountryCode(), it.getLicensePlate(), it.getRawString(), it.getConfidenceValue(), it.getValidationSuccessful(), it.getCroppedImage()) }
    }
    override fun clearQueue() {
        nativeScanner.cleanRecognitionQueue()
    }
    fun ScanStrategy.toNativeStrategy(): NativeLicensePlateScanStrategy = when (this) {
        ScanStrategy.LicensePlateML -> NativeLicensePlateScanStrategy.LicensePlateML
        ScanStrategy.LicensePlateClassic -> NativeLicensePlateScanStrategy.LicensePlateClassic
    }
    fun applyConfiguration() {
        // All four current values go into one config, so setting two properties in a row sends two
        // full configurations.
        val config = NativeLicensePlateScannerConfig(minCharacters, maxCharacters, strategy.toNativeStrategy().getNativeId(), validateResults)
        nativeScanner.setConfiguration(config)
    }
}
