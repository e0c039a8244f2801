/*
 * Passes a download id to the repository's cancel call and returns its Flow unchanged; a null id
 * goes through as it is.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import repository.DocumentRepository
import usecase.CancelDownloadDocumentUseCase

class CancelDownloadDocumentUseCaseImpl(private val repository: DocumentRepository) : CancelDownloadDocumentUseCase {
    override fun execute(downloadId: Long?): Flow<Resource<Boolean>> = repository.cancelDownloadDocument(downloadId)
}
