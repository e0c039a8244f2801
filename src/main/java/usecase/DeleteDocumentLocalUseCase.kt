/*
 * Suspending contract taking a document list and returning a flow of Boolean results.
 */
package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.Flow

/** Implemented by DeleteDocumentLocalUseCaseImpl. */
interface DeleteDocumentLocalUseCase {
    suspend operator fun invoke(documents: List<DocumentModel>): Flow<Boolean>
}
