package ch.klara.ehealth.app.data.repository.epr.document

import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentAuthorDto
import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.data.SafeCallAPI

import author.AuthorTypes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource as Resource2

/**
 * Updates a document's metadata and emits the refreshed document
 */
suspend fun DocumentRepositoryImpl.updateDocument(
    documentMetadataModel: DocumentMetadataModel,
    documentId: String
): Flow<Resource2<*>> = flow {
    emit(Resource2.Loading)

    // Empty title or description are sent as null, and author details are sent only when the
    // author type differs from the default type.
    val updateDocumentRequestDTO = UpdateDocumentRequestDTO(
        documentTitle = documentMetadataModel.documentTitle.takeIf { it.isNotEmpty() },
        documentDescription = documentMetadataModel.documentDescription.takeIf { it.isNotEmpty() },
        documentType = documentMetadataModel.documentType?.code,
        documentCategory = documentMetadataModel.documentCategory?.code,
        healthcareFaculty = documentMetadataModel.documentFacilityType?.code,
        healthForumPracticeCode = documentMetadataModel.documentPractice?.code,
        confidentialityCode = documentMetadataModel.documentSecurity?.code,
        patientCulture = documentMetadataModel.documentCulture?.code,
        authorType = documentMetadataModel.authorType,
        author = if (documentMetadataModel.authorType != AuthorTypes.defaultAuthorType) UpdateDocumentAuthorDto(
            role = documentMetadataModel.authorRole?.code,
            firstName = documentMetadataModel.authorFirstName,
            lastName = documentMetadataModel.authorLastName,
            specialty = documentMetadataModel.authorSpeciality?.code
        ) else null,
        mimeType = documentMetadataModel.documentContentTypeCode?.code,
        formatCode = documentMetadataModel.documentFormatCode?.code,
        extension = documentMetadataModel.documentContentTypeCode?.code
    )

    // Only Success and Failure emit a second value; any other result leaves Loading as the last
    // emission.
    when (val result = SafeCallAPI.callApi {
        updateDocumentResult(
            documentId, updateDocumentRequestDTO
        )
    }) {
        is Resource2.Success -> {
            // The cache is changed only after the call succeeded, so a failed call leaves cached
            // metadata as it was.
            val updated = documentCache.updateDocumentById(documentId, documentMetadataModel)

            // Only the first value from getDocumentById is emitted, so later changes are not
            // forwarded.
            if (updated) {
                // Emit updated document
                emit(getDocumentById(documentId).first())
            } else {
                // A successful call whose cache update returns false still reports failure.
                emit(
                    Resource2.Failure(
                        DocumentError.ApiErrorException(
                            Exception("Update document failed")
                        )
                    )
                )
            }
        }

        is Resource2.Failure -> emit(Resource2.Failure(result.error))
        else -> Unit
    }
}
