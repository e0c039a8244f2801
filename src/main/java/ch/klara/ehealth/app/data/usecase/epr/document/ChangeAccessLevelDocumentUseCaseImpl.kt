/*
 * Hands the map of updates, String keys to DocumentMetadataModel, to the repository's
 * changeLevelAccessDocument and returns that Flow of Resource<Boolean> as it is. Nothing here
 * checks or reshapes the map.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import repository.DocumentRepository
import usecase.ChangeAccessLevelDocumentUseCase

class ChangeAccessLevelDocumentUseCaseImpl(private val repository: DocumentRepository) : ChangeAccessLevelDocumentUseCase {
    override fun invoke(updateDocuments: Map<String, DocumentMetadataModel>): Flow<Resource<Boolean>> =
        repository.changeLevelAccessDocument(updateDocuments)
}
