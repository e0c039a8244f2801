/*
 * binarize runs one filter pass and returns either the processor's new bitmap or, when the
 * processor yields null, the input unchanged.
 */
package binarizer

import android.graphics.Bitmap
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import ocr.OcrPdfRenderer

/** Binarizes page images for OCR with the image processor's BINARIZED filter. */
class BitmapBinarizerImpl(private val imageProcessor: ImageProcessor) : OcrPdfRenderer.Binarizer {

    override fun binarize(bitmap: Bitmap, recycle: Boolean): Bitmap {
        val binarized = imageProcessor.processBitmap(bitmap, FilterOperation(ImageFilterType.BINARIZED)) ?: bitmap
        // The input is recycled only when a distinct result came back, because on the null
        // fallback the input is itself the return value.
        if (recycle && binarized !== bitmap) bitmap.recycle()
        return binarized
    }
}
