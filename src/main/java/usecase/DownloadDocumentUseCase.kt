package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import result.DownloadResult

/** Downloads one document's file; Resource.Error carries the progress on the way. */
interface DownloadDocumentUseCase {
    fun execute(document: DocumentModel): Flow<Resource<DownloadResult>>
}
