/*
 * Downloads several documents through the top-level downloadDocumentsFlow, which takes the
 * repository as an argument. flowOn(Dispatchers.IO) runs that work on the IO pool and leaves the
 * collector on its own context.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.DocumentRepositoryImpl
import ch.klara.ehealth.app.data.repository.epr.document.downloadDocumentsFlow
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import result.DownloadResult
import usecase.DownloadDocumentsUseCase

class DownloadDocumentsUseCaseImpl(private val repository: DocumentRepositoryImpl) : DownloadDocumentsUseCase {
    override fun execute(documents: List<DocumentModel>): Flow<Resource<DownloadResult>> =
        downloadDocumentsFlow(documents, repository).flowOn(Dispatchers.IO)
}
