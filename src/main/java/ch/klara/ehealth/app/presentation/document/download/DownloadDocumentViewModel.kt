/*
 * Runs document downloads for the UI, turns their progress into DownloadState updates, and hands
 * the finished files on for sharing. download picks the single or batch use case, and each
 * Resource it emits goes through handleResult. Progress values are kept in currentProgress and
 * totalSize, so that on success handleSuccessfulDownload can animate the rest of the bar from
 * where it stopped. It then sends a final state, clears it with null, and sends each prepared
 * share Uri on uriFlow. Call setBatchDownload before a download finishes, because its value is
 * read only when sharing starts.
 */
package ch.klara.ehealth.app.presentation.document.download

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import result.DownloadResult
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.core.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber
import usecase.CancelDownloadDocumentUseCase
import usecase.DownloadDocumentUseCase
import usecase.DownloadDocumentsUseCase
import usecase.PrepareShareDocumentUseCase

class DownloadDocumentViewModel(
    val downloadDocumentUseCase: DownloadDocumentUseCase,
    val downloadDocumentsUseCase: DownloadDocumentsUseCase,
    private val cancelDownloadDocumentUseCase: CancelDownloadDocumentUseCase,
    val prepareShareDocumentUseCase: PrepareShareDocumentUseCase,
    private val filesUtils: FilesUtils,
    private val stateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Set only by progress results, and read as the starting point when the success animation
     * begins.
     */
    private var currentProgress: Long = 0
    private var totalSize: Long = 0
    private lateinit var job: Job
    /**
     * With unlimited capacity, send never waits for a consumer. receiveAsFlow gives each state to
     * only one collector, and a null value means the screen should clear its download state.
     */
    private val _downloadStates =
        Channel<DownloadState?>(Channel.UNLIMITED, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val downloadStates = _downloadStates.receiveAsFlow()

    private var batchDownload = true
    /**
     * This has no replay and no buffer, so a Uri emitted while nothing collects is lost.
     */
    private val _uriFlow = MutableSharedFlow<Uri>()
    val uriFlow = _uriFlow.asSharedFlow()


    private fun downloadFile(document: DocumentModel) {
        // This runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Only the most recent
        // download is kept in job, so only that one can be cancelled.
        job = viewModelScope.launch {
            downloadDocumentUseCase.execute(document)
                .collectLatest { state -> handleResult(state) }
        }
    }

    /**
     * Works like downloadFile but for a list. It replaces job, so cancelDownload reaches only the
     * latest launch.
     */
    private fun downloadFiles(document: List<DocumentModel>) {
        job = viewModelScope.launch {
            downloadDocumentsUseCase.execute(document)
                .collectLatest { state -> handleResult(state) }
        }
    }

    private suspend fun handleResult(result: Resource<DownloadResult>) {
        when (result) {
            is Resource.Success -> {
                // Both result kinds become a list, so the later steps handle one document and many
                // documents the same way.
                val documentModel = when (val data = result.data) {
                    is DownloadResult.DocumentsDownloadResult -> {
                        data.documents
                    }

                    is DownloadResult.DocumentDownloadResult -> {
                        listOf(data.document)
                    }
                }
                handleSuccessfulDownload(
                    currentProgress,
                    totalSize,
                    uris = result.data.uris,
                    document = documentModel,
                )
            }

            is Resource.Failure -> {
                _downloadStates.send(
                    DownloadState(
                        isDownloading = false,
                        isError = true,
                        error = result.error
                    )
                )
            }

            // Download progress
            is Resource.Error -> {
                // Resource.Error is used here to report progress. It carries bytes done and an
                // optional total, and a null total becomes 0.
                currentProgress = result.progress
                totalSize = result.total ?: 0
                // For example, 250 of 1000 gives 25.0, sent as 25. A total of 0 gives 0, which
                // avoids dividing by zero.
                val percentageDownloaded =
                    if (totalSize > 0) (currentProgress.toDouble() / totalSize) * 100 else 0.0

                _downloadStates.send(
                    DownloadState(
                        isDownloading = true,
                        percentageDownloaded = percentageDownloaded.toLong()
                    )
                )
            }

            // Loading produces no state, so the UI keeps whatever was last sent.
            Resource.Loading -> {}
        }
    }

    private fun handleSuccessfulDownload(
        currentProgress: Long,
        totalSize: Long,
        uris: List<Uri>,
        document: List<DocumentModel>
    ) {
        // This is viewModelScope, not tied to job, so cancelDownload does
        // not stop the animation or the final state.
        val coroutineScope = viewModelScope

        coroutineScope.launch {
            // Animates the remaining progress in steps before reporting completion
            var currentProgressPlaceholder = currentProgress
            // If the real progress already reached totalSize, or totalSize is 0, the loop is
            // skipped and completion is sent at once.
            while (currentProgressPlaceholder < totalSize) {
                // Each step covers a fifth of what remains, using integer division, and at least one. For example, 0
                // of 1000 gives 20, 36, 48, 59 percent and so on, and the loop stops at 99 percent
                // once 991 is reached.
                val step = maxOf((totalSize - currentProgressPlaceholder) / 5, 1L)
                currentProgressPlaceholder += step
                val percentage = ((currentProgressPlaceholder.toDouble() / totalSize) * 100).toInt()
                _downloadStates.send(
                    DownloadState(
                        isDownloading = true,
                        percentageDownloaded = percentage.toLong()
                    )
                )

                kotlinx.coroutines.delay(200)

                // This check comes after the delay, so the 99 percent frame is shown for 200 ms
                // before completion.
                if (percentage == 99) {
                    break
                }
            }

            // The success state carries the uris and documents, with isDownloading false and no
            // percentage.
            _downloadStates.send(
                DownloadState(
                    isDownloading = false,
                    uris = uris,
                    document = document
                )
            )

            // The completed state stays for 500 ms, and then null clears it before sharing starts.
            kotlinx.coroutines.delay(500)
            clearDownloadState()

            prepareShareDocuments(uris, document)
        }
    }

    /**
     * Each successful result from the use case is sent on uriFlow, and failures are only logged.
     */
    fun prepareShareDocuments(uris: List<Uri>, documents: List<DocumentModel>) {
        viewModelScope.launch {
            // isOnlyOne reads batchDownload when this runs, and it defaults to true.
            prepareShareDocumentUseCase.prepareShareDocument(
                documents = documents,
                uris = uris,
                isOnlyOne = batchDownload
            )
                .collect { result ->
                    when (result) {
                        is Resource.Success -> _uriFlow.emit(result.data)

                        is Resource.Failure -> Timber.i("Error preparing document: ${result.error}")

                        else -> {}
                    }
                }
        }
    }

    fun setBatchDownload(batchDownload: Boolean) {
        this.batchDownload = batchDownload
    }

    /**
     * The guard skips the call when no download has started. Otherwise the use case is told to
     * cancel with a null argument, and then the latest collecting coroutine is cancelled.
     */
    fun cancelDownload() {
        if (::job.isInitialized) {
            cancelDownloadDocumentUseCase.execute(null)
            job.cancel()
        }
    }

    fun clearDownloadState() {
        // Clean the state after
        viewModelScope.launch {
            _downloadStates.send(null)
        }
    }

    /**
     * Exactly one document uses the single download use case. Any other count, including an empty
     * list, goes to the batch use case.
     */
    fun download(documentModels: List<DocumentModel>) {
        if (documentModels.size == 1) {
            downloadFile(documentModels.first())
        } else {
            downloadFiles(documentModels)
        }
    }
}
