package document.processing

import app.page.Page
import document.Document
import java.io.File

/**
 * Class containing processing result.
 *
 */
data class DocumentProcessingResult(
    val document: Document,
    val pages: List<Page>,
    val documentFile: File
)
