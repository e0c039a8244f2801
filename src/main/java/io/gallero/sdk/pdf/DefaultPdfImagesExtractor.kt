/*
 * Turns a PdfRenderer page into a bitmap: one method scales the page dimensions, and the other
 * renders the page into a white bitmap of the given size.
 */
package io.gallero.sdk.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import fileio.FileIOProcessor

internal open class DefaultPdfImagesExtractor(private val fileIOProcessor: FileIOProcessor) : PdfImagesExtractor {

    internal fun scaledPageSize(scaling: Float, page: PdfRenderer.Page): Pair<Int, Int> {
        // The toInt conversion truncates toward zero, so a width of 595 at scaling 1.5 gives 892.
        val width = (page.width * scaling).toInt()
        val height = (page.height * scaling).toInt()

        return Pair(width, height)
    }

    internal fun renderPage(width: Int, height: Int, bitmapConfig: Bitmap.Config, page: PdfRenderer.Page): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
        // The bitmap is filled white first so areas the page does not paint come out white rather
        // than transparent.
        bitmap.eraseColor(Color.WHITE)
        val flags = PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
        page.render(bitmap, null, null, flags)

        return bitmap
    }
}
