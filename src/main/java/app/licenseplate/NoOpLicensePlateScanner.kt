/*
 * Fulfils LicensePlateScanner without scanning: scan always returns null and clearQueue does
 * nothing. The settings are only stored, so a frame handler using this scanner never reports a
 * detection.
 */
package app.licenseplate

import android.graphics.Rect

class NoOpLicensePlateScanner : LicensePlateScanner {
    override var minCharacters: Int = 0
    override var maxCharacters: Int = 0
    override var validateResults: Boolean = true
    override var strategy: ScanStrategy = ScanStrategy.LicensePlateML
    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): LicensePlateScanResult? {
        return null
    }
    override fun clearQueue() {}
}
