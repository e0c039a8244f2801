/*
 * Builds an update request from document metadata and sends it through SafeCallAPI. On success it
 * writes the same metadata into the local document cache, then re-reads the document. The flow
 * emits Loading first, then either the refreshed document's first emission or a Failure. A success
 * whose cache update returns false also becomes a Failure.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentAuthorDto
import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.data.SafeCallAPI

import config.AppConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource

/**
 * Updates a document's metadata and emits the refreshed document
 */
suspend fun DocumentRepositoryImpl.updateDocument(
    documentMetadataModel: DocumentMetadataModel,
    documentId: String
): Flow<Resource<*>> = flow {
    // Emitted before any work, so collectors see Loading even when the request later fails.
    emit(Resource.Loading)

    // An empty title or description is sent as null. Coded fields send only their code. The author
    // block is sent only when the author type differs from the current user's type; otherwise
    // author is null.
    val updateDocumentRequestDTO = UpdateDocumentRequestDTO(
        title = documentMetadataModel.documentTitle.takeIf { it.isNotEmpty() },
        description = documentMetadataModel.documentDescription.takeIf { it.isNotEmpty() },
        type = documentMetadataModel.documentType?.code,
        category = documentMetadataModel.documentCategory?.code,
        facility = documentMetadataModel.documentFacilityType?.code,
        practice = documentMetadataModel.documentPractice?.code,
        securityLabel = documentMetadataModel.documentSecurity?.code,
        culture = documentMetadataModel.documentCulture?.code,
        authorType = documentMetadataModel.authorType,
        author = if (documentMetadataModel.authorType != AppConfig.currentUserAuthorType()) UpdateDocumentAuthorDto(
            role = documentMetadataModel.authorRole?.code,
            firstName = documentMetadataModel.authorFirstName,
            lastName = documentMetadataModel.authorLastName,
            speciality = documentMetadataModel.authorSpeciality?.code
        ) else null,
        contentType = documentMetadataModel.documentContentTypeCode?.code,
        formatCode = documentMetadataModel.documentFormatCode?.code
    )

    // Any result other than Success or Failure, such as Loading, is ignored, and the flow ends
    // with no further emission.
    when (val result = SafeCallAPI.callApi {
        updateDocumentResult(
            documentId, updateDocumentRequestDTO
        )
    }) {
        is Resource.Success -> {
            // The cache is changed only after the server accepts the update, so a failed call
            // leaves it untouched.
            val updated = documentCache.updateDocumentById(documentId, documentMetadataModel)

            if (updated) {
                // Emit updated document
                emit(getDocumentById(documentId).first())
            } else {
                emit(
                    Resource.Failure(
                        DocumentError.ApiErrorException(
                            Exception("Update document failed")
                        )
                    )
                )
            }
        }

        is Resource.Failure -> emit(Resource.Failure(result.error))
        else -> Unit
    }
}
