/*
 * Downloads one document: the repository's downloadDocumentFlow extension emits its
 * Resource<DownloadResult> steps into the collector of a cold flow built here.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.DocumentRepositoryImpl
import ch.klara.ehealth.app.data.repository.epr.document.downloadDocumentFlow
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.DownloadResult
import usecase.DownloadDocumentUseCase

class DownloadDocumentUseCaseImpl(private val repository: DocumentRepositoryImpl) : DownloadDocumentUseCase {
    /**
     * flowOn(Dispatchers.IO) moves the download and its emissions upstream onto the IO pool, while
     * the collector keeps its own context. Each collection downloads again.
     */
    override fun execute(document: DocumentModel): Flow<Resource<DownloadResult>> =
        flow { repository.downloadDocumentFlow(document, this) }.flowOn(Dispatchers.IO)
}
