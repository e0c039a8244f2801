package ch.klara.ehealth.app.presentation.document.listdocument

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentComposeFragment
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import dagger.hilt.android.AndroidEntryPoint
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import javax.inject.Inject

@AndroidEntryPoint
class DocumentListComposeFragment : BaseDocumentComposeFragment() {

    @Inject
    lateinit var filesUtils: FilesUtils

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    /**
     * Scoped to the documents navigation graph, so every screen in that graph shares this instance
     * and its filter state. The instance is dropped once the graph leaves the back stack.
     */
    private val listViewModel: DocumentListViewModel by hiltNavGraphViewModels(NavigationIds.documentsGraph)
    /**
     * Scoped to the activity, so a started download outlives this fragment's view and stays
     * observable from other screens.
     */
    private val downloadViewModel: DownloadDocumentViewModel by activityViewModels()

    @Inject
    override lateinit var analyticService: AnalyticService

    /**
     * Hands the injected file helper to the base fragment.
     */
    override fun provideFilesUtils(): FilesUtils = filesUtils
    override fun getViewModel(): DocumentListViewModel = listViewModel

    /**
     * Routes each action raised by the list screen to a view model call or a navigation step.
     */
    fun handleAction(action: DocumentAction) {
        when (action) {
            is DocumentAction.ShareAction -> {
                // The mode flag is set before the documents are handed over, so this batch runs as
                // a share rather than a plain download.
                downloadViewModel.setBatchDownload(false)
                // Clearing first keeps selection or files left over from an earlier share or
                // download out of this batch.
                downloadViewModel.clearDownloadState()
                downloadViewModel.download(action.documents)
            }

            is DocumentAction.Download -> {
                downloadViewModel.setBatchDownload(true)
                downloadViewModel.clearDownloadState()
                downloadViewModel.download(action.documents)
            }

            DocumentAction.DownloadAll -> {
                findNavController().navigate(NavigationIds.downloadAllFragment)
            }

            is DocumentAction.RecordVideo -> {
                requestCameraAndRecordVideo()
            }

            is DocumentAction.RemoveAction -> {
                val ids = action.documents.map { it.id }
                listViewModel.onUiEvent(DocumentListEvent.SearchQueryChanged(ids))
            }

            is DocumentAction.EditAction -> {
                // Edit, rename and details act on one document only. The first one selected is
                // used, and an empty selection does nothing.
                val document = action.documents.firstOrNull()
                if (document != null) {
                    val bundle = Bundle().apply {
                        // The whole model is passed serialized under this key, which the edit
                        // screen must read back under the same name.
                        putSerializable("DOCUMENT_EDIT_META_DATA", document)
                    }
                    findNavController().navigate(NavigationIds.editDocumentFragment, bundle)
                }
            }

            is DocumentAction.MarkFavoriteAction -> {
                val ids = action.documents.map { it.id }
                getViewModel().markAsFavourite(ids, action.favourite)
            }

            is DocumentAction.MarkReadAction -> {
                val ids = action.documents.map { it.id }
                getViewModel().markAsRead(ids, action.read)
            }

            is DocumentAction.RenameAction -> {
                val document = action.documents.firstOrNull()
                if (document != null) {
                    val bundle = Bundle().apply {
                        putString("documentItemId", document.id)
                    }
                    findNavController().navigate(NavigationIds.renameDocumentFragment, bundle)
                }
            }

            is DocumentAction.ManageAccessAction -> {
                val bundle = Bundle()
                // The ids are copied into an ArrayList because putSerializable needs a
                // Serializable value.
                bundle.putSerializable(
                    "DOCUMENT_MODEL_ID_LIST",
                    ArrayList(action.documents.map { it.id }))
                findNavController().navigate(NavigationIds.manageAccessFragment, bundle)
            }

            is DocumentAction.DetailsAction -> {
                val document = action.documents.firstOrNull()
                if (document != null) {
                    val bundle = Bundle().apply {
                        putString("documentItemId", document.id)
                    }
                    findNavController().navigate(NavigationIds.documentDetailsFragment, bundle)
                }
            }

            is DocumentAction.FilterChanged -> {
                listViewModel.onUiEvent(DocumentListEvent.ApplyFilters)
            }

            is DocumentAction.OpenFilePicker -> {
                openFilePicker(action.multiple)
            }

            is DocumentAction.RecordAudio -> {
                recordAudio()
            }

            is DocumentAction.ScanDocument -> {
                scanDocumentWithMlKit()
            }

            is DocumentAction.ClearSearchAction -> {
                listViewModel.onUiEvent(DocumentListEvent.ClearSearch)
            }

            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every view creation, so observation starts again when the fragment comes
        // back from the back stack.
        observeOperationOutcome(eHealthAppSession.operationOutcome)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface {
                        DocumentListScreen(
                            viewModel = getViewModel(),
                            downloadDocumentViewModel = downloadViewModel,
                            showFilterSetting = {
                                openNewDocument()
                            },
                            scanDocument = {
                                scanDocumentWithMlKit()
                            },
                            openFilePicker = { isPdfType ->
                                openFilePicker(isPdfType)
                            },
                            showErrorMessage = { message ->
                                showToast(message)
                            },
                            shareDocuments = { ids, _ ->
                                handleAction(DocumentAction.ShareAction(getViewModel().documentDisplay.value.filter { it.id in ids }))
                            },
                            previewDocument = {
                                openDocumentDetail(it)
                            },
                            showMoreMenu = {
                                openDocumentSearch()
                            },
                            onRefresh = {
                                getViewModel().refreshDocumentList()
                            },
                            // The list's LazyListScrollTracker hands the direction on to the main screen.
                            onScrollDirection = {},
                            onActionSelected = { action ->
                                handleAction(action)
                            },
                            firebaseAnalytics = analyticService
                        )
                    }
                }
            }
        }
    }


    fun startDownload(uris: List<Uri>, documents: List<DocumentModel>) {
        downloadViewModel.prepareShareDocuments(uris, documents)
    }

    /**
     * requireContext throws if the fragment is no longer attached, so this must only be called
     * while it is attached.
     */
    fun showToast(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
    private fun openDocumentDetail(documentModel: DocumentModel) {
        val bundle = Bundle()
        // The viewer gets the id under "documentId", while rename and details use
        // "documentItemId". Each key must match what its target screen reads.
        bundle.putSerializable("documentId", documentModel.id)
        findNavController().navigate(
            NavigationIds.documentViewerFragment,
            bundle
        )
    }

    private fun openNewDocument() {
        // The filter is synced before navigating, so the graph-scoped view model holds the current
        // filter when the new-document screen opens.
        getViewModel().syncFilterFromRequest()
        findNavController().navigate(NavigationIds.newDocumentFragment)
    }

    private fun openDocumentSearch() {
        findNavController().navigate(NavigationIds.documentSearchFragment)
    }


}
