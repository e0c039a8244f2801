/*
 * Turns a document draft into a finished document. composeDocument creates the document's storage
 * directory, gets a composer for this document from the provider and has it compose the draft's
 * pages at the draft's page size. process then passes the document to the monitor and packs the
 * document, its pages and the stored document file into a DocumentProcessingResult. The monitor
 * and the file lookup run only after composition has returned.
 */
package document.processing

import app.page.DocumentStorage
import app.page.Page
import composer.ComposerProvider
import composer.PdfComposerConfig
import composer.PdfRendererPagesInput
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory
import document.Document
import document.DocumentDraft
import java.io.IOException

/**
 * This class is used to process a [Document] draft.
 *
 */
class DefaultDocumentProcessor(
    private val documentStoreStrategy: DocumentStorage,
    private val composerFactory: ComposerProvider,
    private val documentProcessorMonitor: ObjectProcessor<Document>
) : DocumentProcessor {

    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Processes the [Document] draft.
     * Composes the document from its pages, then passes the document to the monitor.
     *
     * @return the processing result as a [DocumentProcessingResult] instance.
     */
    @Throws(IOException::class)
    override fun process(documentDraft: DocumentDraft): DocumentProcessingResult {
        val document = documentDraft.document
        composeDocument(document, documentDraft.pages, documentDraft.pageSize)

        // The monitor can change the document in place. DocumentMetadataUpdater, for example, sets
        // fileSize and thumbnailPath, so the result built below carries those values.
        documentProcessorMonitor.process(document)

        return DocumentProcessingResult(
            document = document,
            pages = documentDraft.pages,
            documentFile = documentStoreStrategy.getDocumentFile(
                document.id,
                document.title
            )
        )
    }

    @Throws(IOException::class)
    fun composeDocument(document: Document, pages: List<Page>, size: PDFPageSize) {
        documentStoreStrategy.createDocumentDir(document.id)
        // The composer is chosen per document, and its class name is logged so the choice can be
        // seen.
        val composer = composerFactory.composerForDocument(document)
        logger.d("Processing", "(${document.title}) Using composer: ${composer::class.java.simpleName}")
        composer.composeDocument(
            document, PdfRendererPagesInput(pages),
            PdfComposerConfig(size)
        )
    }
}
