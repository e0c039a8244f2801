package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import repository.DocumentRepository
import usecase.UpdateDocumentUseCase

class UpdateDocumentUseCaseImpl(private val repository: DocumentRepository) : UpdateDocumentUseCase {
    override fun invoke(id: String, document: DocumentMetadataModel): Flow<Resource<Boolean>> =
        repository.updateDocument(id, document)
}
