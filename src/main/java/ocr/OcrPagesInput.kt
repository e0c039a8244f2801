/*
 * OCR input made of stored pages; its page count is the list size.
 */
package ocr

import app.page.Page

data class OcrPagesInput(val pages: List<Page>) : OcrInput() {
    override fun pageCount(): Int = pages.size
}
