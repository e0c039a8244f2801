/*
 * Combines PDF files and images, given as content URIs, into one new PDF file in the merged
 * directory. mergePDFs wraps merge in a flow that emits Success with the saved file's URI string,
 * or Failure. merge walks the URIs in order: PDF pages are rendered to bitmaps and handed to
 * drawBitmapToPdf, while images are decoded and drawn directly; each source page or image becomes
 * one 1190x1684 output page. savePdfDocument writes the shared PdfDocument to a timestamped file
 * and closes it.
 */
package ch.klara.ehealth.app.data.merge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import localization.LocaleProvider

class PdfMerge(
    private val context: Context,
    private val fileUtils: FilesUtils
) {

    companion object

    /**
     * Renders the open page into the caller's bitmap, then adds it as one output page. The caller
     * opens the page and sizes the bitmap; this method closes the page.
     */
    private suspend fun drawBitmapToPdf(bitmap: Bitmap, page: PdfRenderer.Page, pdfDocument: PdfDocument) {
        withContext(Dispatchers.IO) {
            val canvas = Canvas(bitmap)
            // A new ARGB_8888 bitmap is transparent, so filling it white keeps unpainted areas of
            // the page white in the output.
            canvas.drawColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)

            val a4Width = 1190
            val a4Height = 1684
            val info = PdfDocument.PageInfo.Builder(a4Width, a4Height, 1).create()
            val pdfPage = pdfDocument.startPage(info)
            // Scaled to fit the page and centred, keeping its proportions (an A4 page's bitmap fills it).
            pdfPage.canvas.drawBitmap(bitmap, Matrix().apply { setRectToRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                RectF(0f, 0f, a4Width.toFloat(), a4Height.toFloat()), Matrix.ScaleToFit.CENTER) }, null)
            pdfDocument.finishPage(pdfPage)
            // PdfRenderer allows only one open page at a time, so the caller's next openPage
            // depends on this close.
            page.close()
        }
    }

    /**
     * Returns the saved file's URI string, or null for an empty list or any exception while
     * reading, drawing or saving.
     */
    private suspend fun merge(imageUris: List<Uri>): String? {
        if (imageUris.isEmpty()) return null

        val pdfDocument = PdfDocument()
        return try {
            val a4Width = 1190
            val a4Height = 1684

            imageUris.withIndex().forEach { (_, uri) ->
                val ext = fileUtils.getFileExtension(uri)
                // A URI whose descriptor is null adds no page and does not stop the merge.
                context.contentResolver.openFileDescriptor(uri, "r")?.use {
                    // A missing extension becomes an empty string, so the file's type is judged
                    // only by the checks in fileUtils.
                    if (fileUtils.isPdf(ext ?: "")) {
                        val pdfRenderer = PdfRenderer(it)
                        try {
                            for (i in 0 until pdfRenderer.pageCount) {
                                val page = pdfRenderer.openPage(i)
                                // Renders at twice the source page size. For example, a 595x842 page
                                // becomes a 1190x1684 bitmap, which matches the fixed output page; other sizes
                                // are scaled to fit it.
                                val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                                drawBitmapToPdf(bitmap, page, pdfDocument)
                            }
                        } finally {
                            pdfRenderer.close()
                        }
                        // Moves on to the next URI so a PDF is never also tested as an image.
                        return@forEach
                    }

                    if (fileUtils.isImage(ext ?: "")) {
                        val imageStream = context.contentResolver.openInputStream(uri)
                        val options = BitmapFactory.Options().apply {
                            inPreferredConfig = Bitmap.Config.ARGB_8888
                        }
                        val bitmap = BitmapFactory.decodeStream(imageStream, null, options)
                        withContext(Dispatchers.IO) {
                            imageStream?.close()
                        }

                        // An image that cannot be decoded adds no page.
                        if (bitmap != null) {
                            val pdfPage = pdfDocument.startPage(
                                PdfDocument.PageInfo.Builder(a4Width, a4Height, 1).create()
                            )
                            val canvas = pdfPage.canvas
                            // Center the image on the page, scaled down to fit when it is larger
                            val scale = minOf(1f, a4Width / bitmap.width.toFloat(), a4Height / bitmap.height.toFloat())
                            val x = ((a4Width - bitmap.width * scale) / 2f).coerceAtLeast(0f)
                            val y = ((a4Height - bitmap.height * scale) / 2f).coerceAtLeast(0f)
                            canvas.drawBitmap(bitmap, null, RectF(x, y, x + bitmap.width * scale, y + bitmap.height * scale), null)
                            pdfDocument.finishPage(pdfPage)
                        }
                    }
                }
            }

            // Saving also closes the document, so it must not be reused after this call.
            savePdfDocument(pdfDocument)
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { pdfDocument.close() }
            null
        }
    }

    private suspend fun savePdfDocument(pdfDocument: PdfDocument): String? {
        return withContext(Dispatchers.IO) {
            // The timestamp has one-second resolution and is formatted with the app's current
            // locale.
            val time = SimpleDateFormat(
                "ddMMyyyyHHmmss",
                LocaleProvider.currentLocale()
            ).format(Calendar.getInstance().time)
            val pdfFile =
                File(FilesUtils.mergedDirectory(context), "/PDFMERGE_$time.pdf")

            try {
                val fileOutputStream = FileOutputStream(pdfFile)
                fileOutputStream.use { pdfDocument.writeTo(it) }

                // The result is a file-scheme URI string, not a content URI.
                Uri.fromFile(pdfFile).toString()
            } catch (e: IOException) {
                null
            } finally {
                pdfDocument.close()
            }
        }
    }


    /**
     * The flow is cold, so each collection runs a new merge and writes a new file. A null or blank
     * result emits Failure.
     */
    suspend fun mergePDFs(uris: List<Uri>) = flow<Resource<String?>> {
        merge(uris).let {
            if (it.isNullOrBlank()) {
                emit(Resource.Failure(DocumentError.ApiErrorException(Exception("Error while merging PDFs."))))
            } else emit(Resource.Success(it))
        }
    }.flowOn(Dispatchers.IO)
}
