package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import usecase.DeleteDocumentLocalUseCase

class DeleteDocumentLocalUseCaseImpl(private val cache: InMemoryDocumentCache): DeleteDocumentLocalUseCase {
    /**
     * The list goes to replaceDocuments, which takes these documents out of the cache; true is
     * emitted once that returns, on the IO dispatcher.
     */
    override suspend fun invoke(documents: List<DocumentModel>): Flow<Boolean> = flow {
        cache.replaceDocuments(documents)
        emit(true)
    }.flowOn(Dispatchers.IO)
}
