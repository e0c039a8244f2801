/*
 * Uploads a picked document through the repository's uploadDocument extension, imported as
 * uploadDocumentWithResult, and returns its result as it is. Unlike the update, the call is made
 * when invoke runs, not deferred.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.DocumentRepositoryImpl
import ch.klara.ehealth.app.data.repository.epr.document.uploadDocument as uploadDocumentWithResult
import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import usecase.UploadDocumentUseCase

class UploadDocumentUseCaseImpl(private val repository: DocumentRepositoryImpl) : UploadDocumentUseCase {
    override fun invoke(document: DocumentUpload) = repository.uploadDocumentWithResult(document)
}
