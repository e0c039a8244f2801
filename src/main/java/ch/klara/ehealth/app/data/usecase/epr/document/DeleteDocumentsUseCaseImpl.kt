/*
 * Deletes documents by running the repository's deleteDocumentsFlow extension inside a flow
 * builder. The builder's collector is passed in, so the extension emits its steps straight to
 * whoever collects.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.DocumentRepositoryImpl
import ch.klara.ehealth.app.data.repository.epr.document.deleteDocumentsFlow
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.DeleteResult
import usecase.DeleteDocumentsUseCase

class DeleteDocumentsUseCaseImpl(private val repository: DocumentRepositoryImpl) : DeleteDocumentsUseCase {
    /**
     * Although invoke is suspend, it only builds a cold flow: nothing is deleted until the flow is
     * collected, and each collection runs the delete again.
     */
    override suspend fun invoke(documents: List<DocumentModel>): Flow<Resource<DeleteResult>> =
        flow { repository.deleteDocumentsFlow(documents, this) }
}
