package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Reloads the whole document list from the server (refresh), whatever the cache holds. */
interface FetchAllDocumentUseCase {
    suspend operator fun invoke(): Flow<Resource<List<DocumentModel>>>
}
