/*
 * Shows a document preview as a Compose screen inside a fragment and routes the screen's callbacks
 * to navigation, sharing and view-model calls. onCreate registers a navigation destination
 * listener and a listener for the sharing-consent fragment result, and onDestroy removes both.
 * Preview data comes from a fragment-scoped view model, while download state lives in a view model
 * scoped to the activity. Sharing reads the current uiState: a ready URI is shared at once, and
 * otherwise the document is handed to the download view model.
 */
package ch.klara.ehealth.app.presentation.document.preview

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.document.BaseDocumentComposeFragment
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.base.shareFileFromFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DocumentPreviewComposeFragment : Hilt_DocumentPreviewComposeFragment() {
    private val previewViewModel: PreviewDocumentViewModel by viewModels()
    override fun getViewModel() = previewViewModel
    @Inject
    lateinit var filesUtils: FilesUtils
    @Inject
    override lateinit var analyticService: AnalyticService
    override fun provideFilesUtils(): FilesUtils = filesUtils

    /**
     * Scoped to the hosting activity, so its download state outlives this fragment and is shared
     * with other fragments of the same activity.
     */
    private val downloadViewModel: DownloadDocumentViewModel by activityViewModels()

    private var currentDestinationId: Int? = 0

    // Reports each screen view and flags the preview as loading on its loading destination
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        analyticService.sendEvent(
            AnalyticsEvents.WizardEvent("screen_view", mapOf("screen_name" to destination.label))
        )
        // Only the loading destination sets the flag here; moving to any other destination does
        // not reset it in this listener.
        if (destination.id == R.id.preview_loading) {
            previewViewModel.setLoading(true)
        }
    }

    private fun onShareClick() {
        // Without consent, the sharing dialog opens instead; a result posted under
        // "DOCUMENT_SHARING_CONSENT" reaches the listener set in onCreate, which then calls
        // shareDocument.
        if (!previewViewModel.eHealthAppSession.isSharingConsentGiven)
            findNavController().navigate(R.id.action_documentPreviewFragment_to_DocumentSharingDialogFragment, null)
        else
            shareDocument()
    }

    private fun onExit() {
        findNavController().run {
            try {
                // popBackStack returns false when the destination is not on the back stack, so the
                // all-documents menu is tried first and my_documents second; if neither is found,
                // nothing changes.
                if (!popBackStack(R.id.menu_all_documents, false))
                    popBackStack(R.id.my_documents, false)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    private fun shareDocument() {
        // A URI means the file is already local and is shared directly; when the let yields null,
        // the run block below handles it instead.
        previewViewModel.uiState.value.data?.uri?.let { shareFileFromFragment(it) }
            ?: run {
                // With no preview data at all there is nothing to share or download, so the method
                // returns quietly.
                val data = previewViewModel.uiState.value.data ?: return
                // Clears the previous download state before requesting a download of just this one
                // document.
                downloadViewModel.clearDownloadState()
                downloadViewModel.download(
                    listOf(data.document)
                )
            }

    }

    private fun openFullScreen() {
        // Does nothing until a URI exists; a missing content type is passed as an empty string.
        previewViewModel.uiState.value.data?.uri?.let {
            PreviewFullScreenActivity.start(
                requireContext(),
                it.toString(),
                previewViewModel.uiState.value.data?.document?.contentType ?: ""
            )
        }
    }



    /**
     * Share, Noop and any unlisted actions do nothing. Details, Edit and Rename act on the first
     * document only and do nothing for an empty list, while ManageAccess, the favourite and read
     * markers and Remove act on every document in the action.
     */
    fun handleAction(action: DocumentAction) {
        when (action) {
            is DocumentAction.ShareAction -> {}
            DocumentAction.DownloadAll -> {
                findNavController().navigate(R.id.action_preview_to_download_options)
            }
            is DocumentAction.DetailsAction -> {
                val selectedDocument = action.documents.firstOrNull()
                selectedDocument?.let { document ->
                    val bundle = Bundle().apply {
                        putString("documentItemId", document.id)
                        // The URI may be null when the file has not been loaded yet, and the
                        // bundle then carries null under this key.
                        putParcelable("DOCUMENT_SHARED_URI", previewViewModel.uiState.value.data?.uri)
                    }
                    findNavController().navigate(R.id.documentDetailFragment, bundle)
                }
            }
            is DocumentAction.EditAction -> {
                val selectedDocument = action.documents.firstOrNull()
                selectedDocument?.let { document ->
                    val bundle = Bundle().apply {
                        putSerializable("DOCUMENT_EDIT_META_DATA", document)
                    }
                    findNavController().navigate(R.id.action_documentDetailFragment_to_editMetaDataFragment, bundle)
                }
            }
            is DocumentAction.ManageAccessAction -> {
                val bundle = Bundle().apply {
                    putSerializable(
                        "DOCUMENT_MODEL_ID_LIST",
                        action.documents.map { it.id } as ArrayList<*>
                    )
                }
                findNavController().navigate(R.id.documentMagicLinkSelectionFragment, bundle)
            }
            is DocumentAction.MarkFavoriteAction -> {
                // Passes every selected id together with the single favourite flag, so all
                // documents end up with the same value.
                previewViewModel.markAsFavourite(action.documents.map { it.id }, action.favourite)
            }
            is DocumentAction.MarkReadAction -> {
                previewViewModel.markAsRead(action.documents.map { it.id }, action.read)
            }
            is DocumentAction.RemoveAction -> {
                previewViewModel.deleteDocuments(action.documents)
            }
            is DocumentAction.RenameAction -> {
                val selectedDocument = action.documents.firstOrNull()
                selectedDocument?.let { document ->
                    val bundle = Bundle().apply {
                        putString("documentItemId", document.id)
                    }
                    findNavController().navigate(R.id.rename_document_file, bundle)
                }
            }
            is DocumentAction.OpenFilePicker -> openFilePicker(action.multiple)
            is DocumentAction.ScanDocument -> scanDocumentWithMlKit()
            is DocumentAction.FilterChanged -> previewViewModel.resetDeleteDocumentResult()
            is DocumentAction.CancelDelete -> previewViewModel.cancelDeleteDocument()
            is DocumentAction.RecordVideo ->  requestCameraAndRecordVideo()
            is DocumentAction.RecordAudio ->  recordAudio()
            is DocumentAction.Noop -> {}
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment's NavController in onCreate, so the listener spans the fragment's
        // whole lifetime rather than only its view's lifetime.
        currentDestinationId =
            findNavController().currentBackStackEntry?.destination?.id
        findNavController().addOnDestinationChangedListener(destinationListener)
        setFragmentResultListener(
            "DOCUMENT_SHARING_CONSENT"
        ) { _, _ ->
            shareDocument()
        }
    }

    /**
     * The Compose screen receives both view models and the injected helpers. back navigates up one
     * step, while onExit pops back to a document list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface {
                        DocumentDetailScreen(
                            filesUtils,
                            previewViewModel,
                            downloadViewModel,
                            back = { this.findNavController().navigateUp() },
                            shareDocument = { onShareClick() },
                            featureEnable = {},
                            viewFullScreen = { openFullScreen() },
                            onActionSelected = { action -> handleAction(action) },
                            onExit = ::onExit,
                            firebaseAnalytics = analyticService,
                            lifecycleOwner = viewLifecycleOwner
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the listener never fires for a fragment that is being
        // destroyed.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onDestroy()
        // Clears any pending consent result, so a result posted after this point is not delivered
        // to a later instance.
        clearFragmentResult("DOCUMENT_SHARING_CONSENT")
    }
}
