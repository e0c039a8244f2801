/*
 * Returns whatever the repository's getDocumentById gives for the id, with the return type
 * inferred from it.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import repository.DocumentRepository
import usecase.GetDocumentByIdUseCase

class GetDocumentByIdUseCaseImpl(private val repository: DocumentRepository) : GetDocumentByIdUseCase {
    override suspend fun invoke(id: String) = repository.getDocumentById(id)
}
