/*
 * Produces a document's text by OCR when the license includes the OCR feature. composeDocument
 * checks the license and requires at least one installed language blob. It then passes through
 * recognizeText to renderPages, which turns the composer input into an OCR input, opens a renderer
 * session and steps through pages until processNextPage returns false. completeDocument receives
 * the session's detected text, marks the document DONE, stores the text and logs the language; the
 * elapsed time is logged after that. An IOException anywhere in that path hands the document to
 * the simple composer, and without the license the method returns and leaves the document as it
 * was.
 */
package ocr2

import android.os.SystemClock
import app.blob.BlobManager
import composer.Composer
import composer.ComposerConfig
import composer.ComposerInput
import composer.PdfRendererPagesInput
import composer.PdfRendererUriInput
import composer.SimpleComposer
import io.gallero.sap.SapManager
import io.gallero.sdk.exceptions.ocr.OcrBlobException
import io.gallero.sdk.util.log.Logger
import java.io.IOException
import license.LicenseFeature
import logging.LoggerFactory
import document.Document
import document.DocumentStatus
import document.Language
import ocr.OcrPagesInput
import ocr.OcrPdfRenderer
import ocr.OcrSettings
import ocr.OcrUrisInput

class OcrProcessor(
    val blobManager: BlobManager,
    val pdfRenderer: OcrPdfRenderer,
    val simpleComposer: SimpleComposer,
    val sapManager: SapManager,
    val ocrSettings: OcrSettings,
) : Composer {
    val logger: Logger = LoggerFactory.getLogger()

    @Throws(IOException::class)
    override fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig) {
        // OCR runs only if the license includes the OCR feature
        if (!sapManager.checkLicenseStatus(LicenseFeature.OCR)) {
            // Returns without changing the document's status or text and without calling the
            // simple composer.
            return
        }
        try {
            // Taken before the language lookup, so the logged total covers lookup, recognition and
            // completion.
            val startTime = SystemClock.elapsedRealtime()

            val installedLanguages = blobManager.getInstalledLanguages()

            if (installedLanguages.isEmpty()) {
                logger.d(
                    OCR_MESSAGE_DOMAIN,
                    "OCR languages blobs are not available - abort OCR"
                )
                // Thrown inside the try, so it reaches the simple-composer fallback only if
                // OcrBlobException is an IOException.
                throw OcrBlobException("OCR languages blobs are not available")
            }

            val text = recognizeText(document, input, installedLanguages)
            completeDocument(document, text)

            logElapsedTime(document, startTime)

        } catch (exception: IOException) {
            // fall back to the simple composer
            simpleComposer.composeDocument(document, input)
        }
    }

    @Throws(IOException::class)
    fun recognizeText(
        document: Document,
        input: ComposerInput,
        installedLanguages: Set<Language>
    ): String {
        logger.d(OCR_MESSAGE_DOMAIN, "Starting OCR with languages: $installedLanguages")
        return renderPages(document, input, installedLanguages)
    }

    @Throws(IOException::class)
    fun renderPages(
        document: Document,
        input: ComposerInput,
        languages: Set<Language>
    ): String {
        // The when has no else branch, so these two cases must cover every ComposerInput; a new
        // input type needs its own branch here.
        val inputUris = when (input) {
            is PdfRendererPagesInput -> OcrPagesInput(input.pages)
            is PdfRendererUriInput -> OcrUrisInput(input.uris, input.inputEncrypted)
        }
        val session = pdfRenderer.createSession(document, inputUris, languages, ocrSettings)
        try {
            // pages are processed one after another, in order
            while (session.processNextPage()) logger.d(
                OCR_MESSAGE_DOMAIN,
                "Page rendered: " + session.getDetectedText()
            )
            // Read after the loop ends, once processNextPage has reported that no further page
            // remains.
            return session.getDetectedText()
        } finally {
            // Runs whether the loop returns or throws, so the session is released before any
            // IOException reaches the fallback in composeDocument.
            session.release() // do this in a finally block
        }
    }

    fun completeDocument(document: Document, text: String) {
        document.status = DocumentStatus.DONE
        document.text = text
        logDocumentLanguage(document)
    }

    fun logElapsedTime(document: Document, startTime: Long) {
        if (document.language == null) {
            //no logging of OCR related time
            return
        }
        // Example: 2500 ms elapsed gives 2500 / 1000f = 2.5, logged as "Ocr total: 2.5 sec"; the
        // float divisor keeps the fraction.
        val elapsed = SystemClock.elapsedRealtime() - startTime
        logger.d(
            OCR_MESSAGE_DOMAIN,
            "Ocr total: " + elapsed / 1000f + " sec"
        )
    }

    fun logDocumentLanguage(document: Document) {
        if (document.language != null) {
            logger.d(OCR_MESSAGE_DOMAIN, "Document language assigned: " + document.language?.ocrBlobLanguageTag)
        }
    }

    private companion object {
        const val OCR_MESSAGE_DOMAIN = "OCR"
    }
}
