/*
 * Turns images or pages into a PDF file. The image path creates a document record with a random id
 * and a name from the storage, makes its directory, lets the simple composer write into it, and
 * returns the file. The page path extracts a draft from the pages under a fixed name and passes
 * it, with the page size, to the document processor, then returns the file that the processor
 * reports.
 */
package io.gallero.sdk.process

import android.content.Context
import android.net.Uri
import app.page.DocumentStorage
import app.page.Page
import cleanup.Cleaner
import composer.PdfComposerConfig
import composer.PdfRendererUriInput
import composer.SimpleComposer
import document.Document
import document.DocumentDraft
import document.DraftInput
import document.processing.DocumentProcessor
import extractor.DocumentDraftExtractor
import fileio.FileIOProcessor
import io.gallero.sap.SapManager
import io.gallero.sdk.SdkLicenseError
import java.io.File
import java.util.UUID
import license.LicenseFeature

/**
 * Renders PDFs: from pages through the draft extractor and the document processor (which the
 * licence chose), from image files through the simple composer when the licence allows PDF
 * creation.
 */
class GalleroPDFRenderer(
    private val context: Context,
    private val fileIOProcessor: FileIOProcessor,
    private val draftExtractor: DocumentDraftExtractor,
    private val documentStorage: DocumentStorage,
    private val processor: DocumentProcessor,
    private val composer: SimpleComposer,
    private val cleaner: Cleaner,
    private val sapManager: SapManager,
) : PDFRenderer {

    override fun renderDocumentFromImages(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean, pageSize: PDFPageSize): File {
        // Throws before anything is created when the licence lacks PDF creation.
        if (!sapManager.checkLicenseStatus(LicenseFeature.PDFCreation)) {
            throw SdkLicenseError(sapManager.licenseStatus.statusMessage)
        }
        val document = Document().also {
            it.id = UUID.randomUUID().toString()
            // The storage derives the file name from scan.pdf.
            it.name = documentStorage.uniqueFileName(DOCUMENT_NAME + ".pdf")
            it.pageCount = imageFileUris.size
        }
        documentStorage.createDocumentDir(document.id)
        composer.composeDocument(document, PdfRendererUriInput(imageFileUris, sourceFilesEncrypted), PdfComposerConfig(pageSize))
        return documentStorage.getDocumentFile(document.id, document.fileName)
    }

    override fun renderDocumentFromPages(pages: List<Page>, pageSize: PDFPageSize): File {
        // Only the first draft is used; if the extractor returns an empty result, first() throws.
        val draft = draftExtractor.extract(DraftInput(DOCUMENT_NAME, pages)).first()
        return processor.process(DocumentDraft(draft.document, draft.pages, pageSize)).documentFile
    }

    private companion object {
        const val DOCUMENT_NAME = "scan"
    }
}
