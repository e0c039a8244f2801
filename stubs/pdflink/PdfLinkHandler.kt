// Stand-in for the PDF viewer library's link handler (the app imports it as pdflink / pdf): a link
// the viewer hands on reaches handleLinkEvent, then onLinkClicked, which opens the URI in the app
// that views it. Screens override either step.
package pdflink

import android.content.Intent
import android.net.Uri
import com.valrelin.pdf_viewer.PDFView
import pdfevent.PdfLinkEvent

open class PdfLinkHandler(protected val pdfView: PDFView) {

    open fun handleLinkEvent(event: PdfLinkEvent?) {
        onLinkClicked(event)
    }

    open fun onLinkClicked(event: PdfLinkEvent?) {
        val uri = event?.link?.uri
        if (uri.isNullOrBlank()) return
        try {
            pdfView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            // No app views this link.
        }
    }
}

/** The handler the viewer uses when a screen brings none of its own. */
open class DefaultPdfLinkHandler(pdfView: PDFView) : PdfLinkHandler(pdfView)
