package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import result.DeleteResult

/** Deletes documents on the server; the result tells which ids went and which failed. */
interface DeleteDocumentsUseCase {
    suspend operator fun invoke(documents: List<DocumentModel>): Flow<Resource<DeleteResult>>
}
