/*
 * Stands in for a real detector when barcode scanning is not licensed. Every detect call still
 * runs the license check on the optional SapManager and discards the answer, then always returns
 * null. Config updates are ignored.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import license.LicenseFeature
import barcode2.BarcodeResult
import barcode2.Builder
import io.gallero.sap.SapManager

class UnlicensedDetector(
    private val sapManager: SapManager?,
) : FrameScanner {
    override fun detectNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeResult? {
        // The result of the check is unused; the call is skipped entirely when sapManager is null.
        sapManager?.checkLicenseStatus(LicenseFeature.Barcode)
        return null
    }

    override fun detectNv21Frame(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeResult? {
        sapManager?.checkLicenseStatus(LicenseFeature.Barcode)
        return null
    }

    override fun detectBitmap(
        bitmap: Bitmap,
        frameOrientation: Int
    ): BarcodeResult? {
        sapManager?.checkLicenseStatus(LicenseFeature.Barcode)
        return null
    }

    /**
     * Any builder lambda is dropped without being run.
     */
    override fun updateConfig(mutatingFunc: Builder.() -> Unit) = Unit
}
