/*
 * Runs text recognition over each uri in turn, as an image or a PDF depending on its mime type,
 * and concatenates the results in uri order. Each recognition is awaited before the next uri
 * starts.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.net.Uri
import ocr.RecognizedTextBlock

internal class ExtractTextBlock(
    private val uris: List<Uri>,
    private val impl: DocumentTextDetectionUseCaseImpl,
    private val allUris: List<Uri>,
) {
    suspend fun run(): List<RecognizedTextBlock> {
        val result = uris.map { uri ->
            val type = impl.filesUtils.getMimeType(uri) ?: ""
            val recognizedBlocks = if (impl.filesUtils.isImage(type)) {
                impl.callExtractTextFromUriImages(uri).await()
            } else { // We have a PDF
                impl.callExtractTextFromPdf(uri).await()
            }
            // Blocks whose text is empty or only whitespace are dropped.
            var filteredRecognizedBlocks = recognizedBlocks.filter { block -> block.text.isNotBlank() }

            // Nothing recognized in a PDF: run image recognition over all uris instead
            if (filteredRecognizedBlocks.isEmpty() && impl.filesUtils.isPdf(type)) {
                // The fallback covers every uri in allUris, not just the current one, and its
                // blocks are not filtered for blank text.
                filteredRecognizedBlocks = allUris.map { impl.callExtractTextFromUriImages(it).await() }.flatten()
            }
            filteredRecognizedBlocks
        }.flatten()
        return result
    }
}
