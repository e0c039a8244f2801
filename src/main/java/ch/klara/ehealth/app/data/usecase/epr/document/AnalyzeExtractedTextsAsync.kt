/*
 * Runs the chunk analysis inside `async` on the receiver scope and returns a Deferred that
 * resolves to one detection model per text block.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.domain.model.medatadata.DocumentOcrDetectionModel
import ocr.RecognizedTextBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal fun CoroutineScope.analyzeExtractedTextsAsync(
    texts: List<RecognizedTextBlock>,
    useCase: DocumentTextDetectionUseCaseImpl
): Deferred<List<DocumentOcrDetectionModel>> =
    async {
        // A failure here is rethrown on await and also cancels the receiver scope unless that
        // scope uses a supervisor job.
        analyzeExtractedTextsChunk(
            texts,
            useCase
        )
    }
