/*
 * Common contract for plate scanners: four settings, plus a scan of an NV21 frame that returns a
 * result or null.
 */
package app.licenseplate

import android.graphics.Rect

interface LicensePlateScanner {
    var minCharacters: Int
    var maxCharacters: Int
    var validateResults: Boolean
    var strategy: ScanStrategy

    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): LicensePlateScanResult?
    fun clearQueue()
}
