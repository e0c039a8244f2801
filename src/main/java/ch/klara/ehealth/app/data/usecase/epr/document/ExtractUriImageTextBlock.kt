/*
 * Decodes the image at uri into a bitmap and runs text recognition on it, returning a list with a
 * single result. Any exception is logged, a short toast is shown, and an empty list is returned.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import kotlinx.coroutines.tasks.await
import ocr.RecognizedTextBlock
import ocr.TextRecognizerProvider
import ocrimage.OcrImage
import ocroptions.RecognizerOptions
import timber.log.Timber

internal class ExtractUriImageTextBlock(
    private val impl: DocumentTextDetectionUseCaseImpl,
    private val uri: Uri,
) {
    suspend fun run(): List<RecognizedTextBlock> {
        try {
            val recognizer = TextRecognizerProvider.getClient(RecognizerOptions.DEFAULT_OPTIONS)
            // ImageDecoder is available from API 28; older devices decode through the deprecated
            // MediaStore call instead.
            val bitmap = if (Build.VERSION.SDK_INT >= 28) {
                val source = ImageDecoder.createSource(impl.context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(
                    impl.context.contentResolver,
                    Uri.parse(uri.toString()),
                )
            }
            val image = OcrImage.fromBitmap(bitmap as Bitmap, 0)

            // Suspends until the recognizer task completes; a failed task throws here and ends in
            // the catch below.
            return listOf(recognizer.process(image).await())
        } catch (e: Exception) {
            Timber.e(e)
            Toast.makeText(impl.context, "Error in processing image", Toast.LENGTH_SHORT).show()
        }
        return emptyList()
    }
}
