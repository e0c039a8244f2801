/*
 * Produces a JPEG document by copying one existing image file onto the document's storage file,
 * overwriting what is there. Page input prefers the page's DOCUMENT image and falls back to
 * ORIGINAL; URI input copies the file at the URI's path. The config is not read.
 */
package composer

import app.page.DocumentStorage
import app.page.Page
import app.page.PageImageManager
import app.page.PageImageManager.ImageType.DOCUMENT
import app.page.PageImageManager.ImageType.ORIGINAL
import io.gallero.sdk.util.log.Logger
import document.Document
import logging.LoggerFactory
import java.io.File

class JpegComposer(private val documentStoreStrategy: DocumentStorage,
                   private val pageFileStorage: PageImageManager) : Composer {

    private val logger: Logger = LoggerFactory.getLogger()

    override fun composeDocument(document: Document, input: ComposerInput, composerConfig: ComposerConfig) {
        // Empty or multi-item input throws IllegalArgumentException before any file is touched.
        if (input.size != 1) throw IllegalArgumentException("Composer can only take 1 page")

        when (input) {
            is PdfRendererPagesInput -> {
                val page = input.pages[0]
                copyPageFile(document, page)
            }
            is PdfRendererUriInput -> {
                val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.fileName)
                val fromFile =   input.uris[0].path?.let { File(it) }
                // A URI without a path is skipped, leaving the document file unchanged and raising
                // no error.
                fromFile?.let {
                    it.copyTo(documentFile, true)
                }
            }
        }

    }

    private fun copyPageFile(document: Document, page: Page) {
        val pageUri = pageFileStorage.getImageUri(page.pageId, DOCUMENT)
        val file = File(pageUri.path)

        val original = File( pageFileStorage.getImageUri(page.pageId, ORIGINAL).path)

        // Only the DOCUMENT file's existence is checked; if the ORIGINAL is also absent, copyTo
        // throws NoSuchFileException.
        val fromFile = if (file.exists()) file else original
        val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.fileName)
        fromFile.copyTo(documentFile, true)
    }

}
