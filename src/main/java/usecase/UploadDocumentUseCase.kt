package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import ch.klara.ehealth.app.domain.model.document.DocumentUploadResult
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Sends one document with its metadata to the patient's record; the result names the new document or the error. */
interface UploadDocumentUseCase {
    operator fun invoke(document: DocumentUpload): Flow<Resource<DocumentUploadResult>>
}
