/*
 * Reads a document by id from the InMemoryDocumentCache rather than the repository. The Flow's
 * value type is nullable, so callers must handle a document that is not cached.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.Flow
import usecase.GetLocalDocumentByIdUseCase

class GetLocalDocumentByIdUseCaseImpl(private val cache: InMemoryDocumentCache) : GetLocalDocumentByIdUseCase {
    override suspend fun invoke(id: String): Flow<DocumentModel?> = cache.getDocumentById(id)
}
