/*
 * Input naming stored pages; size is the page count.
 */
package composer

import app.page.Page

data class PdfRendererPagesInput(val pages: List<Page>) : ComposerInput() {

    override val size: Int
        get() = pages.size

}
