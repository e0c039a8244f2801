/*
 * Drives a document preview screen: it reads the document id from saved state, watches the local
 * document record and publishes a PreviewDocumentUiModel through uiState. Each emission of the
 * local document refreshes the preview data and its previewable flag, starts a download when no
 * file is known yet, and marks the document read. A finished download is copied into the cache
 * directory under a name built from the document title, and that file's URI goes into the state.
 * setDocumentFileLocalUri can later replace it with the URI from share preparation, and clearing
 * the model deletes the folder holding the current file.
 */
package ch.klara.ehealth.app.presentation.preview

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.core.net.toFile
import ch.klara.ehealth.app.domain.model.LoadingState
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import mc.AppDispatchers
import ch.klara.ehealth.core.domain.Resource
import rb.PreviewDocumentData
import usecase.DocumentActions
import usecase.GetLocalDocumentByIdUseCase
import usecase.PrepareShareDocumentUseCase
import session.EHealthAppSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PreviewDocumentViewModel(
    private val documentActions: DocumentActions,
    private val filesUtils: FilesUtils,
    val eHealthAppSession: EHealthAppSession,
    val getLocalDocumentByIdUseCase: GetLocalDocumentByIdUseCase,
    val prepareShareDocumentUseCase: PrepareShareDocumentUseCase,
    private val stateHandle: SavedStateHandle,
) : BaseDocumentViewModel(documentActions, eHealthAppSession) {

    private val _uiState = MutableStateFlow(PreviewDocumentUiModel())
    val uiState: StateFlow<PreviewDocumentUiModel> = _uiState.asStateFlow()

    /**
     * A missing "documentId" argument becomes an empty string, so the flows and the lookup below
     * still run with that id.
     */
    private val documentId =
        stateHandle.get<String>("documentId").orEmpty()

    /**
     * Both flows are shared in viewModelScope with the app's sharing policy and hold null until
     * the provider emits.
     */
    val documentFlow =
        documentActions.documentFlowProvider(documentId).stateIn(
            viewModelScope, AppDispatchers.sharingPolicy, null
        )

    val localDocumentFlow =
        documentActions.localDocumentFlowProvider(documentId)
            .stateIn(viewModelScope, AppDispatchers.sharingPolicy, null)

    private val events = Channel<Any>()

    /**
     * Kept so getDocumentLocalById can tell whether a download is still active before starting
     * another one.
     */
    private var downloadJob: Job? = null

    // The base model's loading state (it starts loading too), set by the screen.
    private val _loadingState = loadingStateMutable

    /**
     * Property initializers run in declaration order before this block, so documentId is already
     * set when the lookup starts.
     */
    init {
        initialDeleteProgress()
        getDocumentLocalById(documentId)
    }

    /**
     * Success uses only the first returned URI, failure stores the error and forwards it to
     * onError, and any other result marks the screen as loading.
     */
    private fun downloadDocument(document: DocumentModel) {
        downloadJob = viewModelScope.launch {
            documentActions.downloadDocumentUseCase.execute(document)
                .collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            // With no returned URI, uriFile stays null, so loading ends and the
                            // state's uri is set to null.
                            val resultUri = result.data.uris.firstOrNull()
                            val sourceUri = resultUri
                            // Copies the downloaded file into the cache directory, named after the document
                            val uriFile = sourceUri?.let {
                                // The extension comes from the downloaded file: source "scan.pdf"
                                // with title "Report" gives "Report.pdf". toFile needs a
                                // file-scheme URI.
                                val targetFileExtension = it.toFile().extension

                                val targetDir = FilesUtils.cacheDirectory()

                                val targetFileName = fileNameOf("${document.getTitleOrDescription()}.$targetFileExtension")

                                filesUtils.copyToDirectory(
                                    it, targetDir, targetFileName
                                )
                            }

                            // data?.copy keeps the document already in the state; if data were
                            // still null, the new URI would not be stored.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                data = _uiState.value.data?.copy(
                                    uri = uriFile
                                )
                            )
                        }

                        is Resource.Failure -> {
                            _uiState.value =
                                _uiState.value.copy(isLoading = false, error = result.error)
                            onError(result.error)
                        }

                        else -> {
                            _uiState.value = _uiState.value.copy(isLoading = true)

                        }
                    }
                }
        }
    }

    private fun getDocumentLocalById(documentId: String) {
        viewModelScope.launch {
            getLocalDocumentByIdUseCase(documentId)
                .collect { document ->
                    if (document != null) {
                        // The URI is read before data is replaced, so a repeated emission keeps
                        // the file already downloaded instead of resetting it to null.
                        val currentUri = _uiState.value.data?.uri
                        val isPreviewSupported = isPreviewableDocument(document)
                        _uiState.value = _uiState.value.copy(
                            data = PreviewDocumentData(
                                document = document,
                                uri = currentUri,
                            ),
                            previewSupported = isPreviewSupported,
                        )

                        // This collector can emit again for the same document, so it downloads
                        // only when no file is set yet, no download is running and the type can be previewed.
                        if (currentUri == null && isPreviewSupported && downloadJob?.isActive != true) {
                            downloadDocument(document)
                        }

                        // This runs on every non-null emission, so each repeat launches another
                        // read update.
                        markDocumentAsRead(document)
                    }
                }
        }
    }

    /**
     * Slashes, backslashes and NUL become underscores, so the title "a/b" yields "a_b" and the
     * title cannot add directory levels to the name.
     */
    private fun fileNameOf(name: String): String =
        name.replace('/', '_').replace('\\', '_').replace('\u0000', '_')

    /**
     * A null content type is checked as "", and the document counts as previewable when any one of
     * the four checks accepts the type.
     */
    private fun isPreviewableDocument(document: DocumentModel): Boolean {
        val contentType = document.contentType.orEmpty()
        return filesUtils.isImage(contentType) ||
                filesUtils.isVideo(contentType) ||
                filesUtils.isAudio(contentType) ||
                filesUtils.isPdf(contentType)
    }

    private fun markDocumentAsRead(document: DocumentModel) {
        viewModelScope.launch {
            // Sets the read flag to true for this single id; the empty collect only drives the
            // flow to completion.
            documentActions.updateReadDocumentUseCase(
                listOf(document.id),
                true
            ).collect { }
        }
    }

    override fun onCleared() {
        // Deletes the whole parent directory of the current file, not just the file itself, before
        // the base cleanup runs.
        _uiState.value.data?.uri?.toFile()?.parentFile?.deleteRecursively()
        super.onCleared()
    }

    /**
     * Sends the current document, or a default DocumentModel when none is loaded, with the given
     * URI. Success replaces the state's uri, and failure is only logged.
     */
    fun setDocumentFileLocalUri(uri: Uri) {
        viewModelScope.launch {
            prepareShareDocumentUseCase.prepareShareDocument(
                listOf(_uiState.value.data?.document ?: DocumentModel()),
                listOf(uri),
                isOnlyOne = false
            ).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        _uiState.value =
                            _uiState.value.copy(data = _uiState.value.data?.copy(uri = result.data))
                    }

                    is Resource.Failure -> {
                        timber.log.Timber.i("Error preparing document: ${result.error}")
                    }

                    else -> {}
                }
            }
        }
    }

    fun setLoading(value: Boolean) {
        // This writes the base model's loading state, which is separate from uiState.isLoading.
        _loadingState.value = LoadingState(value)
    }
}
