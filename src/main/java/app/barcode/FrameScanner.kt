/*
 * Common contract for barcode detectors that read NV21 camera frames, optionally limited to a
 * finder rectangle, or bitmaps. A detector returns null when it reports nothing and changes its
 * settings through a builder lambda; both detectors here implement it.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import barcode2.BarcodeResult
import barcode2.Builder

interface FrameScanner {
    fun detectNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeResult?

    fun detectNv21Frame(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeResult?

    fun detectBitmap(
        bitmap: Bitmap,
        frameOrientation: Int
    ): BarcodeResult?

    fun updateConfig(
        mutatingFunc: Builder.() -> Unit
    )

}
