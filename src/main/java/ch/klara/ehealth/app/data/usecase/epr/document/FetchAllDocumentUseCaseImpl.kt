/*
 * Forces a refetch of the document list and reduces each emission to whether it failed: a Failure
 * passes on as it is, and every other emission becomes Success(true).
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.DocumentRepository
import usecase.FetchAllDocumentUseCase

class FetchAllDocumentUseCaseImpl(private val repository: DocumentRepository) : FetchAllDocumentUseCase {
    override suspend fun invoke(): Flow<Resource<Boolean>> = repository.forceFetchListDocuments().map { (it as? Resource.Failure) ?: Resource.Success(true) }
}
