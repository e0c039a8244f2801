package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import result.DownloadResult

/** Downloads several documents' files; Resource.Error carries the progress on the way. */
interface DownloadDocumentsUseCase {
    fun execute(documents: List<DocumentModel>): Flow<Resource<DownloadResult>>
}
