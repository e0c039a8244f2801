package document.processing

import document.DocumentDraft
import java.io.IOException

/**
 * Interface for processing a document draft into a [DocumentProcessingResult].
 *
 */
interface DocumentProcessor {

    /**
     * Throws IOException when storing or composing the document fails.
     */
    @Throws(IOException::class)
    fun process(documentDraft: DocumentDraft): DocumentProcessingResult
}
