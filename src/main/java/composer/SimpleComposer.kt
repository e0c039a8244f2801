/*
 * Builds a PDF document from images, one PDF page per page or URI, each sized by fitting the image
 * bounds to the requested page size. composeDocument rejects non-empty documents, adds every image
 * to a PdfWriter, writes it to the document's storage file, then clears the composer cache. PNG
 * sources are first decoded and re-saved as JPEG in that cache, and the writer is given their
 * paths, so clearing must come after the write. Encrypted sources are read through
 * FileIOProcessor, plain ones through BitmapFactory and FileInputStream.
 */
package composer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import app.page.DocumentStorage
import app.page.ImageFormat
import app.page.Page
import app.page.PageImageManager
import app.page.PageImageManager.ImageType.DOCUMENT
import app.page.PageImageManager.ImageType.ORIGINAL
import fileio.FileIOProcessor
import io.gallero.sdk.process.PDFPageSize
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import pdf.PdfWriter
import document.Document
import layout.PageSizes

class SimpleComposer(private val documentStoreStrategy: DocumentStorage,
                     private val pageFileStorage: PageImageManager,
                     private val composerCache: ComposerCache,
                     private val fileIOProcessor: FileIOProcessor) : Composer {

    override fun composeDocument(document: Document, input: ComposerInput, composerConfig: ComposerConfig) {
        // Repeats ComposerSelector's guard so direct callers also cannot compose over existing
        // content.
        if (document.size > 0) throw IOException("Document already exists")
        val pdfWriter = PdfWriter()

        // Any config other than PdfComposerConfig, including DefaultComposerConfig, uses the
        // FROM_IMAGE size.
        val pageSize = (composerConfig as? PdfComposerConfig)?.pageSize ?: PDFPageSize.FROM_IMAGE

        addInput(pdfWriter, input, pageSize)
        writeDocument(document, pdfWriter)

        composerCache.clear()
    }

    private fun readBounds(useFileIOProcessor: Boolean, image: File): Rect {
        val bounds = Rect()
        BitmapFactory.Options().also {
            // Only dimensions are decoded, so no pixel memory is allocated and the returned bitmap
            // is ignored.
            it.inJustDecodeBounds = true
            if (useFileIOProcessor) {
                fileIOProcessor.decodeFile(image, it)
            } else {
                BitmapFactory.decodeFile(image.path, it)
            }
            // If decoding fails, BitmapFactory leaves outWidth and outHeight at -1, giving a rect
            // from 0,0 to -1,-1.
            bounds.set(0, 0, it.outWidth, it.outHeight)
        }
        return bounds
    }

    /**
     * Prefers the processed DOCUMENT image, falling back to ORIGINAL without checking that it
     * exists.
     */
    private fun getPageFile(page: Page): File {
        val file = File(pageFileStorage.getImageUri(page.pageId, DOCUMENT).path)
        val original = File( pageFileStorage.getImageUri(page.pageId, ORIGINAL).path)

        return if (file.exists()) file else original
    }

    private fun addImage(rect: RectF, pdfWriter: PdfWriter, file: File, encrypted: Boolean) {
        // Fractional sizes are truncated, e.g. 595.9 by 842.4 becomes 595 by 842.
        val width = rect.width().toInt()
        val height = rect.height().toInt()
        pdfWriter.setSize(width, height)
        // The writer gets a path plus an opener, so encrypted files are decrypted only when the
        // opener runs.
        pdfWriter.addImage(width, height, 0, file.path, { file ->
            if (encrypted) fileIOProcessor.openDecrypted(file) else FileInputStream(file) })
    }

    private fun addImageFile(file: File, encrypted: Boolean,
                             size: PDFPageSize,
                             pdfWriter: PdfWriter) {

        // Bounds come from the source file, even when a re-encoded JPEG copy is what gets added.
        val rect = PageSizes.fitRect(size, readBounds(encrypted, file), 0)
        // PNG images are re-encoded as JPEG in the composer cache before being added.
        if (file.extension == ImageFormat.PNG.formatExtension.replace(".", "")) {
            val dir = composerCache.directory
            if (!dir.exists()) dir.mkdirs()
            // The copy keeps the source base name, e.g. page1.png becomes page1 with the JPG
            // extension in the cache directory.
            val jpeg = File(dir, file.nameWithoutExtension + ImageFormat.JPG.formatExtension)
            val bitmap = if (encrypted) fileIOProcessor.readBitmap(file)
                         else  BitmapFactory.decodeFile(file.path)
            // A PNG that cannot be decoded is skipped, leaving the PDF one page short with no
            // error.
            if (bitmap != null) {
                fileIOProcessor.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, jpeg)
                // The cached JPEG is always opened through openDecrypted, whatever the source's
                // flag.
                addImage(rect, pdfWriter, jpeg, true)
            }
        } else {
            addImage(rect, pdfWriter, file, encrypted)
        }
    }

    private fun addInput(pdfWriter: PdfWriter, input: ComposerInput, size: PDFPageSize) {
        when (input) {
            is PdfRendererPagesInput -> {
                input.pages.forEach { page ->
                    val file = getPageFile(page)
                    // Stored pages are always read as encrypted.
                    addImageFile(file, true, size, pdfWriter)
                }
            }
            is PdfRendererUriInput -> {
                input.uris.forEach { uri ->
                   uri.path?.let {
                       val file = File(it)
                       addImageFile(file, input.inputEncrypted, size, pdfWriter)
                   }
                }
            }
        }
    }

    private fun writeDocument(document: Document, pdfWriter: PdfWriter) {
        val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.fileName)
        val outputStream = fileIOProcessor.openOutputStream(documentFile)
        // A null stream means nothing is written and no error is raised; use closes the stream
        // even if writing throws.
        outputStream?.use {
            pdfWriter.writeTo(it)
            it.flush()
        }
    }

}
