/*
 * Saves new metadata for one document. The call to the repository's updateDocument extension sits
 * inside flow { emitAll(...) }, so it happens only when the flow is collected, and again on each
 * collection.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.DocumentRepositoryImpl
import ch.klara.ehealth.app.data.repository.epr.document.updateDocument
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import usecase.UpdateDocumentUseCase

class UpdateDocumentUseCaseImpl(private val repository: DocumentRepositoryImpl) : UpdateDocumentUseCase {
    /**
     * The repository takes the metadata first and the id second, the reverse of this method's
     * order.
     */
    override fun invoke(id: String, document: DocumentMetadataModel): Flow<Resource<*>> =
        flow { emitAll(repository.updateDocument(document, id)) }
}
