/*
 * Runs Tesseract OCR over a sequence of page images and builds a searchable PDF from them, one
 * page per call. createSession builds a RenderJob. On construction, the job resolves the output
 * file, initialises a TessBaseAPI with the chosen languages and wraps it in a TessPdfRenderer.
 * Each processNextPage call decodes one image and optionally binarizes it. It then adds the image
 * to the PDF and records its recognised text and its paragraph, line and word blocks. When the
 * file processor reports encrypted storage, the PDF is built in memory and written through that
 * processor after the last page; otherwise the renderer writes to the output path directly.
 */
package ocr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import app.page.DocumentStorage
import app.page.Page
import app.page.PageImageManager
import app.page.SdkBinaryStorage
import com.googlecode.leptonica.android.Pix
import com.googlecode.leptonica.android.ReadFile
import com.googlecode.tesseract.android.ResultIterator
import com.googlecode.tesseract.android.TessBaseAPI
import com.googlecode.tesseract.android.TessPdfRenderer
import composer.ComposerCache
import text.TextBlock
import fileio.FileIOProcessor
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import document.Document
import document.Language
import files.FileCopier
import java.io.File
import java.io.IOException
import java.util.UUID

class OcrPdfRenderer constructor(
    private val documentStoreStrategy: DocumentStorage,
    private val pageFileStorage: PageImageManager,
    private val blobStoreStrategy: SdkBinaryStorage,
    private val bitmapBinarizer: Binarizer,
    private val fileIOProcessor: FileIOProcessor,
    private val composerCache: ComposerCache
) {
    /**
     * Callers drive a session by calling processNextPage until it returns false, then call release
     * to free the Tesseract API and the renderer.
     */
    interface Session {
        fun release()
        fun getDetectedText(): String
        @Throws(IOException::class)
        fun processNextPage(): Boolean
    }

    /**
     * RenderJob passes recycle as false and recycles the input bitmap itself afterwards.
     */
    interface Binarizer {
        fun binarize(bitmap: Bitmap, recycle: Boolean): Bitmap
    }

    /**
     * Each call builds a new RenderJob with its own TessBaseAPI and renderer, so each session
     * needs its own release.
     */
    @Throws(IOException::class)
    fun createSession(document: Document, ocrInput: OcrInput, languages: Collection<Language>, ocrSettings: OcrSettings): Session =
        RenderJob(document, ocrInput, languages, ocrSettings)

    inner class RenderJob @Throws(IOException::class) internal constructor(document: Document, private val ocrInput: OcrInput, languages: Collection<Language>, private val ocrSettings: OcrSettings) : Session {

        // Index of the next page to handle; while it is zero, the PDF document has not been begun.
        private var pageIndex = 0
        // These per-page results are replaced at the start of every processNextPage, so they hold
        // only the most recently processed page.
        private var paragraphs: MutableList<TextBlock> = mutableListOf()
        private var lines: MutableList<TextBlock> = mutableListOf()
        private var words: MutableList<TextBlock> = mutableListOf()
        private var detectedText = StringBuilder()

        // Creates the document directory before resolving the output file inside it.
        private val outputFile = documentStoreStrategy.getDocumentDir(document.id).run {
            this.mkdirs()
            documentStoreStrategy.getDocumentFile(document.id, document.title)
        }
        
        // Properties initialise in declaration order, so the Tesseract API exists before the
        // renderer that wraps it is built.
        private val tessBaseApi = createTessBaseApi(Language.codes(languages))
        // With encrypted storage, the renderer gets no output path and the finished PDF is pulled
        // from the API's output buffer at the last page; otherwise it writes straight to
        // outputFile.
        private val pdfRenderer = if (fileIOProcessor.isEncrypted()) {
            TessPdfRenderer(tessBaseApi)
        } else {
            TessPdfRenderer(tessBaseApi, FileCopier.resolvePath(outputFile))
        }

        @Throws(IOException::class)
        private fun createTessBaseApi(languageCodes: List<String>): TessBaseAPI {
            val tessBaseApi = TessBaseAPI()
            // Loads trained data from the tessdata directory. Language codes are joined with '+',
            // so eng and deu become "eng+deu".
            tessBaseApi.init(blobStoreStrategy.tessdataDir.toString(), TextUtils.join("+", languageCodes))
            tessBaseApi.pageSegMode = 1
            return tessBaseApi
        }

        // Clears the composer cache directory that holds temporary image copies, then ends the
        // Tesseract API and recycles the renderer; the session is not usable after this.
        override fun release() {
            composerCache.clear()
            tessBaseApi.end()
            pdfRenderer.recycle()
        }

        override fun getDetectedText(): String = detectedText.toString()

        @Suppress("MagicNumber")
        @Throws(IOException::class)
        override fun processNextPage(): Boolean {
            // Runs before the bounds check, so the call that returns false also empties the text
            // and blocks of the final page.
            reset()

            // The PDF is begun on the first call, before any page is added.
            if (pageIndex == 0) tessBaseApi.beginDocument(pdfRenderer)
            if (pageIndex >= ocrInput.pageCount()) return false

            // Exhaustive over the two sealed OcrInput subtypes, each indexed by the current page.
            when (val input = ocrInput) {
                is OcrPagesInput -> processPage(input.pages[pageIndex])
                is OcrUrisInput -> processUri(input.uris[pageIndex], input.encryptedInput)
            }

            // The PDF is finished on the call that handles the last index. With three pages, calls
            // one to three return true, the third ends the document, and a fourth call returns
            // false.
            if (pageIndex == ocrInput.pageCount() - 1) {
                tessBaseApi.endDocument(pdfRenderer)

                // Encrypted storage: the PDF is kept in memory and written through the processor
                if (fileIOProcessor.isEncrypted()) {
                    fileIOProcessor.writeEncrypted(tessBaseApi.getOutputBuffer(pdfRenderer), outputFile)
                }
            }

            pageIndex++
            return true
        }

        // Builds a TextBlock from the iterator's current element at the given level. It holds the
        // UTF-8 text (empty if null), a pixel rect, a rect normalised to the thresholded image
        // size, and the confidence.
        @Suppress("DEPRECATION")
        private fun createTextBlock(resultIterator: ResultIterator, pageIteratorLevel: Int, thresholdedImage: Pix?, blockType: TextBlock.BlockType): TextBlock {
            val text = resultIterator.getUTF8Text(pageIteratorLevel) ?: ""
            var rect: Rect
            var rectf: RectF
            val boundingBox: IntArray = resultIterator.getBoundingBox(pageIteratorLevel)

            // A bounding box without exactly four values gives zero rects instead of failing on
            // indexing.
            if (boundingBox.size != 4) {
                rect = Rect(0, 0, 0, 0)
                rectf = RectF(0f, 0f, 0f, 0f)
            } else {
                rect = Rect(boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3])

                // Without a thresholded image there is no size to normalise against, so only the
                // pixel rect is kept.
                if (thresholdedImage == null) {
                    rectf = RectF(0f, 0f, 0f, 0f)
                } else {
                    // Divides x by width and y by height. For example, box [100, 50, 300, 80] on a
                    // 1000 by 500 image gives (0.1, 0.1, 0.3, 0.16).
                    rectf = RectF(
                        (boundingBox[0].toFloat() / thresholdedImage.width.toFloat()),
                        (boundingBox[1].toFloat() / thresholdedImage.height.toFloat()),
                        (boundingBox[2].toFloat() / thresholdedImage.width.toFloat()),
                        (boundingBox[3].toFloat() / thresholdedImage.height.toFloat())
                    )
                }
            }

            return TextBlock(text, rectf, rect, resultIterator.confidence(pageIteratorLevel), blockType)
        }

        // Copies the image into the composer cache directory under a unique temp name, overwriting
        // if needed; release clears that directory.
        @Suppress("SameParameterValue")
        @Throws(IOException::class)
        private fun createTempImageFile(tempFileName: String, imageFile: File): File {
            val composerDir = composerCache.directory
            if (!composerDir.exists()) composerDir.mkdirs()
            val imageTempFile = File.createTempFile("imgtool_", tempFileName + "_pdf_image", composerDir)
            imageFile.copyTo(imageTempFile, true)
            return imageTempFile
        }

        // Walks the current page's results at one iterator level; processImageFile pairs levels 1,
        // 2 and 3 with PARAGRAPH, LINE and WORD.
        private fun collectBlocks(tessBaseAPI: TessBaseAPI, pageIteratorLevel: Int, blockType: TextBlock.BlockType): MutableList<TextBlock> {
            val blocks = mutableListOf<TextBlock>()
            val thresholdedImage = tessBaseAPI.thresholdedImage as Pix?
            val resultIterator = tessBaseAPI.resultIterator
            resultIterator.begin()
            // The do-while records the first element before calling next, so each call yields at
            // least one block.
            do {
                blocks.add(createTextBlock(resultIterator, pageIteratorLevel, thresholdedImage, blockType))
            } while (resultIterator.next(pageIteratorLevel))
            // The iterator and thresholded image are freed only after every block is built,
            // because createTextBlock reads the image size for each block.
            resultIterator.delete()
            thresholdedImage?.recycle()

            return blocks
        }

        @Throws(IOException::class)
        private fun processUri(uri: Uri, encrypted: Boolean) {
            val file = File(uri.path)
            // URI inputs have no page id, so a random UUID names the temporary copy.
            val fileTag = UUID.randomUUID().toString()
            processImageFile(file, encrypted, fileTag)
        }

        @Throws(IOException::class)
        private fun processPage(page: Page) {
            val documentFile = File(pageFileStorage.getImageUri(page.pageId, PageImageManager.ImageType.DOCUMENT).path)
            val file = File(pageFileStorage.getImageUri(page.pageId, PageImageManager.ImageType.ORIGINAL).path)
            // Prefers the DOCUMENT image and falls back to ORIGINAL when it is missing. Stored
            // pages are passed as encrypted, so they decode through fileIOProcessor.
            val imageFile = if (!documentFile.exists()) file else documentFile
            processImageFile(imageFile, true, page.pageId)
        }

        @Suppress("ObjectLiteralToLambda")
        @Throws(IOException::class)
        private fun processImageFile(file: File, encrypted: Boolean, imageName: String) {
            // A missing file adds no page and no text to the PDF, yet the call still counts as a
            // processed page.
            if (!file.exists()) return

            // Encrypted files decode through the processor, and a null result throws
            // BitmapAccessException; plain files use BitmapFactory.
            val bitmap = if (encrypted) fileIOProcessor.decodeBitmap(file) ?: throw BitmapAccessException("Cannot decode an image for PDF page.") else BitmapFactory.decodeFile(file.path)

            @Suppress("NAME_SHADOWING")
            val pixImage = if (ocrSettings.binarizeImage) {
                // The binarized copy is only needed to build the recognition Pix, so it is
                // recycled at once; the original bitmap is kept for the PDF image.
                val binarized = bitmapBinarizer.binarize(bitmap, false)
                val pixImage = ReadFile.readBitmap(binarized)
                binarized.recycle()

                // When both the input and the storage are encrypted, the original bitmap goes into
                // the PDF as a Pix, so no image file path is handed to the renderer.
                if (encrypted && fileIOProcessor.isEncrypted()) {
                    val original = ReadFile.readBitmap(bitmap)
                    tessBaseApi.addPageToDocument(pixImage, original, pdfRenderer)
                    original.recycle()
                } else {
                    // The image is copied to a temp file for the renderer and deleted after the
                    // render.
                    val imageFile = createTempImageFile(imageName, file)
                    val result = tessBaseApi.addPageToDocument(pixImage, imageFile.path, pdfRenderer)

                    // On failure, the temp file and both images are released before throwing
                    // Error, which is not an IOException.
                    if (!result) {
                        imageFile.delete()
                        pixImage.recycle()
                        bitmap.recycle()
                        throw Error("Failed to render document.")
                    }

                    imageFile.delete()
                }

                bitmap.recycle()

                pixImage
            } else {
                // Without binarization, one Pix serves both recognition and the page image; the
                // empty path is used when the input and the storage are both encrypted.
                val pixImage = ReadFile.readBitmap(bitmap)
                bitmap.recycle()

                if (encrypted && fileIOProcessor.isEncrypted()) {
                    tessBaseApi.addPageToDocument(pixImage, "", pdfRenderer)
                } else {
                    tessBaseApi.addPageToDocument(pixImage, file.path, pdfRenderer)
                }

                pixImage
            }

            // Text and blocks are read from the API only after the page has been added.
            detectedText.append(tessBaseApi.utF8Text)
            paragraphs.addAll(collectBlocks(tessBaseApi, 1, TextBlock.BlockType.PARAGRAPH))
            lines.addAll(collectBlocks(tessBaseApi, 2, TextBlock.BlockType.LINE))
            words.addAll(collectBlocks(tessBaseApi, 3, TextBlock.BlockType.WORD))
            // The Pix is recycled only after all three block walks have finished.
            pixImage.recycle()
        }

        // Each page gets fresh instances, so no text or blocks carry over between pages.
        private fun reset() {
            detectedText = StringBuilder()
            paragraphs = mutableListOf()
            lines = mutableListOf()
            words = mutableListOf()
        }
    }

}
