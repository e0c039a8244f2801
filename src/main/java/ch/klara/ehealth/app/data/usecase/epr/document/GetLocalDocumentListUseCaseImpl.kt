/*
 * Exposes the cached documents as a flow that, on each cache emission, yields the list without
 * structured-content documents, in cache order.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.GetLocalDocumentListUseCase

internal class GetLocalDocumentListUseCaseImpl(
    private val cache: InMemoryDocumentCache,
) : GetLocalDocumentListUseCase {

    override operator fun invoke(): Flow<List<DocumentModel>> {
        // An empty cache list passes through as an empty list.
        return cache.getDocuments().map { documents ->
            documents.filter { !it.isStructuredContent }
        }
    }


}
