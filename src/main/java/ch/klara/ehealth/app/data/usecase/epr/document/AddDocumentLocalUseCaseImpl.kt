/*
 * Stores the given documents in the in-memory cache inside a cold flow that runs on the IO
 * dispatcher and emits true once addDocuments returns; nothing is stored until the flow is
 * collected.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import usecase.AddDocumentLocalUseCase

class AddDocumentLocalUseCaseImpl(private val cache: InMemoryDocumentCache): AddDocumentLocalUseCase {
    override suspend fun invoke(documents: List<DocumentModel>): Flow<Boolean> = flow {
        cache.addDocuments(documents)
        emit(true)
    }.flowOn(Dispatchers.IO)
}
