package ch.klara.ehealth.app.data.usecase.epr.document

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer

/**
 * Closes the page after use and returns the bitmap it was given.
 */
internal fun drawBitmapToPdf(page: PdfRenderer.Page, bitmap: Bitmap): Bitmap {
    // Render the PDF page into the bitmap
    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

    // Close the page after rendering
    page.close()
    return bitmap
}
