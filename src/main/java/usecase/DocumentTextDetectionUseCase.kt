/*
 * Declares one suspending invoke that takes PDF and image uris in separate lists and returns
 * detection models.
 */
package usecase

import android.net.Uri
import ch.klara.ehealth.app.domain.model.medatadata.DocumentOcrDetectionModel

/** Implemented by DocumentTextDetectionUseCaseImpl. */
interface DocumentTextDetectionUseCase {
    suspend operator fun invoke(pdfUris: List<Uri>, imageUris: List<Uri>): List<DocumentOcrDetectionModel>
}
