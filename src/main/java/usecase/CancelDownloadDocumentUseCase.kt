package usecase

import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Cancels a running download (a null id: all of them). */
interface CancelDownloadDocumentUseCase {
    fun execute(downloadId: Long?): Flow<Resource<Boolean>>
}
