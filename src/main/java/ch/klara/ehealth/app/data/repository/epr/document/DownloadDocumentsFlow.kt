/*
 * Downloads the documents in batches and reports byte progress as a Flow. A fetchCurrentUser call
 * runs before the first batch and between batches. Each batch is queued on the downloader and its
 * status is polled every 400 ms. Each poll emits the bytes done so far against the total
 * attachment size. Once all batches finish, the saved state of every download id decides the
 * result: the first failed one, or success with the files in document order.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import result.DownloadResult
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.data.SafeCallAPI
import ch.klara.ehealth.core.domain.InternalDownloadException
import download.DownloadState
import config.AppConfig
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Downloads the given [documents] in chunks of 20 and emits [Resource.Success] once all files
 * are available as local URIs, or [Resource.Failure] with a [DocumentError] otherwise.
 */
fun downloadDocumentsFlow(documents: List<DocumentModel>, repository: DocumentRepositoryImpl)
: Flow<Resource<DownloadResult>> = flow {

   val result = SafeCallAPI.callApi { repository.fetchCurrentUser() }
   if (result is Resource.Failure) {
      emit(Resource.Failure(DocumentError.ApiErrorException(Exception("Download failed"))))
      return@flow
   }

   // Resource.Error with 0 bytes is the opening progress value. It is emitted only after the
   // first API call succeeds.
   emit(Resource.Error(0L)) // Start download progress

   if (documents.isEmpty()) {
      emit(Resource.Failure(DocumentError.ApiErrorException(Exception("No download url"))))
      return@flow
   }
   val oldDownloads = repository.downloader.cancel(null)
   Timber.d("cancel previous Download: $oldDownloads")

   val downloadIds = mutableListOf<Long>()

   val chunkSize = 20
   val total = documents.size
   // Documents without an attachment add 0 bytes, so this progress total can be smaller than the
   // bytes actually fetched.
   val eprTotal = documents.sumOf { it.attachment?.size ?: 0L }
   var downloaded: Long = 0
   var chunkIndex = 0
   var finished = false
   while (!finished) {
      val end = (chunkIndex + 1) * chunkSize
      // With 45 documents the batches are 0–20, 20–40, and then 40–45, because end 60 is clipped
      // to the list size.
      val chunk = documents.subList(chunkIndex * chunkSize, if (end > total - 1) total else end)
      val chunkIds = chunk.map { doc ->
         repository.downloader.enqueue(AppConfig.current().baseUrl() + doc.attachmentSource, "Download document: ${doc.getTitleOrDescription()}", repository.getFileName(doc))
      }
      downloadIds.addAll(chunkIds)

      // Poll the chunk until no download is active, reporting progress in between
      var chunkProgress = 0L
      // Status is read afresh on each pass, so the loop ends as soon as no id in this batch is
      // still running.
      while (repository.hasRunningDownloads(chunkIds.map { repository.downloader.status(it) })) {
         val states = chunkIds.map { repository.downloader.status(it) }
         chunkProgress = states.filterIsInstance<DownloadState.InProgress>().sumOf { it.downloadedBytes } +
            states.filterIsInstance<DownloadState.Completed>().sumOf { it.file.length() }
         // Adds the completed bytes from earlier batches to the live byte count of this batch.
         emit(Resource.Error(downloaded + chunkProgress, eprTotal)) // Progress
         delay(400)
      }
      // Only completed files count toward the total, so failed downloads add nothing.
      downloaded += chunkIds.map { repository.downloader.status(it) }
         .filterIsInstance<DownloadState.Completed>().sumOf { it.file.length() }
      chunkIndex++
      finished = end >= total
      if (!finished) {
         SafeCallAPI.callApi { repository.fetchCurrentUser() }
      }
   }

   val downloadStates = downloadIds.map { repository.downloader.status(it) }

   if (downloadStates.any { it is DownloadState.Failed }) {
      // Only the first failed id's code is reported; codes below 1000 become response errors.
      val code = downloadStates.filterIsInstance<DownloadState.Failed>().first().code
      if (code < 1000) {
         emit(Resource.Failure(DocumentError.ApiErrorResponse(code, "Download failed")))
      } else {
         emit(Resource.Failure(DocumentError.ApiErrorException(InternalDownloadException(code))))
      }
      return@flow
   }

   // URIs keep the order of downloadIds, which follows the order of the documents.
   val downloadedUris = downloadIds.map { repository.downloader.downloadedFiles(it) }

   emit(Resource.Success(DownloadResult.DocumentsDownloadResult(documents, downloadedUris)))
}
