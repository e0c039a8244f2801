/*
 * Imports a PDF by rendering each page with Android's PdfRenderer into a bitmap, storing it as an
 * imported image and collecting the string the storage returns. Resources are released in finally
 * blocks in reverse order: the bitmap is recycled, the page is closed, and then the renderer is
 * closed. IOException is rethrown as PdfImportException. Cancellation is checked before each page
 * and again after the loop, where it ends in OperationCancelledException.
 */
package document.processing

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.page.PageImageManager
import app.page.PageImageSource
import fileio.FileIOProcessor
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.exceptions.docprocessing.PdfImportException
import util.CancelCallback
import util.ProgressCallback
import java.io.File
import java.io.IOException

/**
 * This class is used to convert a pdf file and return an array of page file paths.
 * It implements the [PdfImporter] interface.
 *
 * @constructor Creates PdfPageConverter instance
 */
internal class PdfPageConverter(
    private val pageFileStorage: PageImageManager,
    private val fileIOProcessor: FileIOProcessor
) : PdfImporter {
    @Throws(IOException::class, OperationCancelledException::class)
    override fun renderPages(
        pdfFile: File,
        scaling: Float,
        bitmapConfig: Bitmap.Config,
        cancelCallback: CancelCallback?,
        progressCallback: ProgressCallback?
    ): MutableList<String> {

        // Iterate through pages
        val pageFiles = mutableListOf<String>()
        try {
            val fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = try {
                PdfRenderer(fileDescriptor)
            } catch (e: Throwable) {
                // The renderer takes ownership of the descriptor only once it is built. If
                // construction fails, the descriptor is closed here before the error is rethrown.
                fileDescriptor.close()
                throw e
            }
            try {
                for (i in 0 until renderer.pageCount) {
                    // A cancel request stops the loop before the next page is opened. Pages
                    // already stored stay in pageFiles until the check after the loop.
                    if (cancelCallback?.isCancelled() == true) break
                    val pdfPage = renderer.openPage(i)
                    try {
                        // Page size is in points times scaling. For example, a 612 by 792 page at
                        // 2.0 gives a 1224 by 1584 bitmap.
                        val pageDimensions: Pair<Int, Int> = computePageSize(scaling, pdfPage)
                        val bitmap = renderPage(pageDimensions.first, pageDimensions.second, bitmapConfig, pdfPage)
                        try {
                            pageFiles.add(pageFileStorage.processImageWithSource(bitmap, PageImageSource.IMPORT))
                        } finally {
                            bitmap.recycle()
                        }
                    } finally {
                        pdfPage.close()
                    }

                    // The index is zero-based and counts the page just finished, so for a
                    // three-page file the last call is (2, 3).
                    progressCallback?.onProgress(i, renderer.pageCount)
                }
            } finally {
                renderer.close()
            }
        } catch (e: IOException) {
            // Only IOException is wrapped. Other exceptions from rendering or storage propagate as
            // they are.
            throw PdfImportException(e.message ?: "Error while converting pdf to pages")
        }
        // On cancellation the pages stored so far are handed back to the storage and dropped
        if (cancelCallback?.isCancelled() == true) {
            pageFiles.forEach { pageFileStorage.hasImage(it) }
            pageFiles.clear()
            throw OperationCancelledException()
        }
        return pageFiles
    }

    fun renderPage(width: Int, height: Int, bitmapConfig: Bitmap.Config, pdfPage: PdfRenderer.Page): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
        // Rendering draws only the page content, so the bitmap is filled white first to give
        // uncovered areas a white background.
        bitmap.eraseColor(Color.WHITE)
        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        return bitmap
    }

    fun computePageSize(scaling: Float, pdfPage: PdfRenderer.Page): Pair<Int, Int> {
        // toInt truncates toward zero, so 595 points at scaling 1.5 gives 892, not 893.
        val pageWidth = (pdfPage.width * scaling).toInt()
        val pageHeight = (scaling * pdfPage.height).toInt()
        return Pair(pageWidth, pageHeight)
    }
}
