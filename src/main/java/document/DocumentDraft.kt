package document

import app.page.Page
import io.gallero.sdk.process.PDFPageSize

/** A document to compose and the pages that go into it. */
class DocumentDraft(
    val document: Document,
    val pages: List<Page>,
    val pageSize: PDFPageSize = PDFPageSize.FROM_IMAGE
)
