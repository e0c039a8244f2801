/*
 * Renders every page of the PDF at uri into a bitmap, then runs text recognition on each bitmap
 * and returns one result per page, in page order. All pages are rendered before any recognition
 * starts, so every page bitmap is held in memory at once.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException
import ocr.RecognizedTextBlock
import ocr.TextRecognizerProvider
import ocrimage.OcrImage
import ocroptions.RecognizerOptions
import timber.log.Timber

internal class ExtractPdfTextBlock(
    private val impl: DocumentTextDetectionUseCaseImpl,
    private val uri: Uri,
) {
    suspend fun run(): List<RecognizedTextBlock> {
        try {
            val res = mutableListOf<Bitmap>()
            impl.context.contentResolver.openFileDescriptor(uri, "r")?.use {
                PdfRenderer(it).use { renderer ->
                val pageCount = renderer.pageCount
                for (i in 0 until pageCount) {
                    val page = renderer.openPage(i)
                    var bitmap = try {
                        // Each bitmap is twice the page size in both directions, so a 600 by 800
                        // page gives a 1200 by 1600 bitmap.
                        Bitmap.createBitmap(
                            page.width * 2,
                            page.height * 2,
                            Bitmap.Config.ARGB_8888,
                        )
                    } catch (e: Throwable) {
                        // Closes the page when the bitmap cannot be allocated, before the error
                        // reaches the outer handler.
                        page.close()
                        throw e
                    }
                    bitmap = impl.callDrawBitmapToPdf(bitmap, page)
                    res.add(bitmap)
                }
                }
            }

            return res.map { bitmap ->
                val image = OcrImage.fromBitmap(bitmap, 0)
                val result = TextRecognizerProvider.getClient(RecognizerOptions.DEFAULT_OPTIONS)
                    .process(image)
                    .await()
                return@map result
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being logged and
            // turned into an empty list.
            throw e
        } catch (e: Exception) {
            // Any other failure, on any page, is logged and discards the results for all pages, so
            // the caller gets an empty list.
            Timber.e(e)
        }
        return emptyList()
    }
}
