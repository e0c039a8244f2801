package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import repository.DocumentRepository
import usecase.FetchAllDocumentUseCase

class FetchAllDocumentUseCaseImpl(private val repository: DocumentRepository) : FetchAllDocumentUseCase {
    override suspend fun invoke(): Flow<Resource<List<DocumentModel>>> = repository.forceFetchListDocuments()
}
