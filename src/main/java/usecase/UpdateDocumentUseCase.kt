package usecase

import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Sends a document's changed metadata (title, author, ...) to the server, then to the device cache; the changed document on success. */
interface UpdateDocumentUseCase {
    operator fun invoke(id: String, document: DocumentMetadataModel): Flow<Resource<*>>
}
