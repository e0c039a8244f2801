/*
 * Uploads one document as a multipart form and reports the outcome as a flow of Resource values.
 * It emits Loading, then builds form parts from the document's metadata and file URI. It calls the
 * upload endpoint through SafeCallAPI and maps the response into a DocumentUploadResult. A failed
 * API call is still emitted as Resource.Success, holding a result with status FAIL and the error.
 * Only an unexpected response state is emitted as Resource.Failure.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import android.net.Uri
import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import ch.klara.ehealth.app.domain.model.document.DocumentUploadResult
import ch.klara.ehealth.core.data.SafeCallAPI
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import upload.FileSource

fun DocumentRepositoryImpl.uploadDocument(document: DocumentUpload): Flow<Resource<DocumentUploadResult>> =
        flow {
            // Loading goes out before any request work, so collectors can show progress before the
            // single result emission that ends the flow.
            emit(Resource.Loading)

            val documentMetadata = document.metadata

            // Null codes are sent as empty strings through orEmpty, so every coded part is present
            // in the form even when unset. AuthorType falls back to the current user's author type
            // when the metadata has none.
            val multiPartBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Facility", documentMetadata.documentFacilityType?.code.orEmpty())
                .addFormDataPart("FormatCode", documentMetadata.documentFormatCode?.code.orEmpty())
                .addFormDataPart("Culture", documentMetadata.documentCulture?.code.orEmpty())
                .addFormDataPart("Procedure", documentMetadata.documentContentTypeCode?.code.orEmpty())
                .addFormDataPart("SecurityLabel", documentMetadata.documentSecurity?.code.orEmpty())
                .addFormDataPart("Title", documentMetadata.documentTitle)
                .addFormDataPart("Type", documentMetadata.documentType?.code.orEmpty())
                .addFormDataPart("Practice", "394802001")
                .addFormDataPart(
                    "File",
                    documentMetadata.documentTitle,
                    requestBodyFactory.create(FileSource.FromUri(Uri.parse(document.uri))),
                )
                .addFormDataPart("Description", documentMetadata.documentDescription)
                .addFormDataPart("Category", documentMetadata.documentCategory?.code.orEmpty())
                .addFormDataPart("AuthorType", documentMetadata.authorType ?: AppConfig.currentUserAuthorType())

            // Author name, role and speciality are added only when the metadata's author type
            // differs from the current user's author type.
            if (documentMetadata.authorType != AppConfig.currentUserAuthorType()) {
                multiPartBuilder
                    .addFormDataPart("Author.FirstName", documentMetadata.authorFirstName.orEmpty())
                    .addFormDataPart("Author.LastName", documentMetadata.authorLastName.orEmpty())
                    .addFormDataPart("Author.Role", documentMetadata.authorRole?.code.orEmpty())
                    .addFormDataPart("Author.Speciality", documentMetadata.authorSpeciality?.code.orEmpty())
            }

            // The body is built after the optional author parts because parts added to the builder
            // after build() would not be in this request.
            val requestBody = multiPartBuilder.build()

            val uploadResult =
                SafeCallAPI
                    .callApi { uploadDocumentResult(requestBody) }
                    .let { response ->
                        when (response) {
                            is Resource.Success -> {
                                // The server supplies only documentId; title and URI are copied
                                // from the input so callers can match each result to the upload
                                // that produced it.
                                DocumentUploadResult(
                                    documentId = response.data.documentId,
                                    documentTitle = documentMetadata.documentTitle,
                                    fileUri = document.uri,
                                    status = DocumentUploadResult.Status.SUCCESS,
                                    error = null,
                                )
                            }
                            is Resource.Failure -> {
                                // An API failure becomes a FAIL result rather than a failed
                                // Resource, so callers must check status to detect it.
                                DocumentUploadResult(
                                    documentId = null,
                                    documentTitle = documentMetadata.documentTitle,
                                    fileUri = document.uri,
                                    status = DocumentUploadResult.Status.FAIL,
                                    error = response.error,
                                )
                            }
                            else -> {
                                // Any other state returned by callApi yields null, which is
                                // emitted below as a generic ApiErrorException.
                                null
                            }
                        }
                    }

            uploadResult?.let { emit(Resource.Success(it)) }
                ?: emit(Resource.Failure(DocumentError.ApiErrorException(Exception("Upload document failed"))))
        }
