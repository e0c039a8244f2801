/*
 * Downloads one document's attachment and streams its progress to the collector. It checks the
 * current user first, then enqueues the attachment URL with the downloader. It polls the returned
 * id while the download runs and maps the final downloader state to a Success holding the file uri
 * or to a Failure.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import result.DownloadResult
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.data.SafeCallAPI
import ch.klara.ehealth.core.domain.InternalDownloadException
import ch.klara.ehealth.core.domain.InvalidUrlException
import download.DownloadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import config.AppConfig
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber

internal suspend fun DocumentRepositoryImpl.downloadDocumentFlow(
    document: DocumentModel,
    collector: FlowCollector<Resource<DownloadResult>>
) {
    // Fetch the current user first; a failure ends the download
    val userResult = SafeCallAPI.callApi { fetchCurrentUser() }

    if (userResult is Resource.Failure) {
        collector.emit(userResult)
        return
    }

    // This first Resource.Error carries 0L before any URL check, and the same type later carries
    // the downloaded and total bytes.
    collector.emit(Resource.Error(0L))
    // A null or empty attachmentSource ends with an InvalidUrlException before anything is
    // enqueued.
    if (document.attachmentSource.isNullOrEmpty()) {
        collector.emit(
            Resource.Failure(
                DocumentError.ApiErrorException(
                    InvalidUrlException()
                )
            )
        )
        return
    }
    val downloader = this.downloader
    val ok = downloader.cancel(null)
    Timber.d("cancelDownload: $ok")
    val mgrName = getFileName(document)
    val id = downloader.enqueue(
        AppConfig.current().baseUrl() + document.attachmentSource,
        title = "Download document: ${document.title}",
        manager = mgrName
    )
    Timber.d("downloadDocument Id: $id")
    // Poll the download state every 200 ms while it is pending
    var status = downloader.status(id)
    // If the state is not running at the first check, polling is skipped and the code goes
    // straight to the final check.
    if (isDownloadRunning(status)) {
        do {
            status = downloader.status(id)

            if (status is DownloadState.InProgress) {
                // Only InProgress states emit progress, and other states wait for the next poll.
                collector.emit(Resource.Error(status.downloadedBytes, status.totalBytes))
            }

            delay(200)
        } while (isDownloadRunning(downloader.status(id)))
    }
    // The status is read again after the loop so the outcome uses the latest state.
    status = downloader.status(id)
    when (status) {
        is DownloadState.Completed -> {
            val uri = downloader.downloadedFiles(id)
            collector.emit(Resource.Success(DownloadResult.DocumentDownloadResult(document, listOf(uri))))
        }

        is DownloadState.Failed -> {
            val code = status.code
            // Codes of 1000 or more become an InternalDownloadException (e.g. 1001), and lower
            // codes become an ApiErrorResponse (e.g. 404 gives ApiErrorResponse(404, "Download
            // failed")).
            if (code >= 1000) {
                collector.emit(
                    Resource.Failure(
                        DocumentError.ApiErrorException(
                            InternalDownloadException(code)
                        )
                    )
                )
            } else {
                collector.emit(
                    Resource.Failure(
                        DocumentError.ApiErrorResponse(code, "Download failed")
                    )
                )
            }
            return
        }

        else -> {
            // Any state other than Completed or Failed after polling ends as a generic failure.
            collector.emit(Resource.Failure(DocumentError.ApiErrorException(Exception("Download failed"))))
        }
    }
}
