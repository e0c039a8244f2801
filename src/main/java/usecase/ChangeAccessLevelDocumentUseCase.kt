package usecase

import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Sends the new confidentiality (access level) of documents, keyed by document id. */
interface ChangeAccessLevelDocumentUseCase {
    operator fun invoke(updateDocuments: Map<String, DocumentMetadataModel>): Flow<Resource<Boolean>>
}
