package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Loads the patient's document list from the server into the local cache. */
interface GetAllDocumentUseCase {
    suspend operator fun invoke(): Flow<Resource<List<DocumentModel>>>
}
