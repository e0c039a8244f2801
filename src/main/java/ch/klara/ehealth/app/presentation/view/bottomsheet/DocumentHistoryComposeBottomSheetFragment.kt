/*
 * Shows a document's history as a Compose screen inside a bottom sheet, and turns the screen's
 * callbacks into navigation, view-model calls, downloads or sharing. The screen gets the history
 * view model, file utilities and analytics, and reports user choices through lambdas and
 * handleAction. When sharing consent is missing, the consent destination opens first. Its result
 * comes back through a fragment result listener registered in onCreate, which then calls
 * shareDocument. onDestroy clears that stored result only when the sheet was created over the
 * fallback return destination.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.base.shareFileFromFragment

import base.BaseBottomSheetFragment

import databinding.BottomSheetBinding

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import ch.klara.ehealth.app.R.id as NavigationIds

@AndroidEntryPoint(BaseBottomSheetFragment::class)
class DocumentHistoryComposeBottomSheetFragment : Hilt_DocumentHistoryComposeBottomSheetFragment() {

    @Inject
    lateinit var fileUtils: FilesUtils

    @Inject
    lateinit var firebaseAnalytics: AnalyticService

    /**
     * Scoped to this fragment, so history state ends with the sheet. The override below exposes
     * the same instance to the base class.
     */
    private val historyViewModel: HistoryDocumentViewModel by viewModels()

    override val viewModel: HistoryDocumentViewModel
        get() = historyViewModel

    /**
     * Activity-scoped, so its download state outlives this sheet, and any fragment of the same
     * activity that requests it gets the same instance.
     */
    private val downloadViewModel: DownloadDocumentViewModel by activityViewModels()

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content is built in code. Inside apply, `context` is the ComposeView's own context,
        // which is handed to the screen.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DocumentHistoryScreen(
                        context = context,
                        viewModel = viewModel,
                        filesUtils = fileUtils,
                        back = { dismiss() },
                        shareDocument = { onShareClick() },
                        editDocument = { navigateToEdit() },
                        onActionSelected = ::handleAction,
                        onExit = { navigateBack() },
                        firebaseAnalytics = firebaseAnalytics,
                    )
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding {
        // Passing false for attachToParent leaves attaching the inflated view to the caller.
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    /**
     * Maps each action from the screen to one step. Details, edit and rename act only on the first
     * document and do nothing on an empty list. Favourite, read and access actions use every id.
     * For example, MarkReadAction on documents a and b calls markAsRead([a, b], read).
     * CancelDelete and FilterChanged only reset delete state in the view model. All other listed
     * types, and any type not listed, fall through to Unit.
     */
    fun handleAction(action: DocumentAction) {
        when(action) {
            is DocumentAction.DetailsAction -> {
                action.documents.firstOrNull()?.let {
                    val args = Bundle().apply { putString("documentItemId", it.id) }
                    findNavController().navigate(NavigationIds.documentDetails, args)
                }
            }
            DocumentAction.DownloadAll -> findNavController().navigate(NavigationIds.downloadAll)
            is DocumentAction.MarkFavoriteAction -> {
                val ids = action.documents.map { it.id }.let { ArrayList(it) }
                viewModel.markAsFavourite(ids, action.favourite)
            }

            is DocumentAction.MarkReadAction -> {
                val ids = action.documents.map { it.id }.let { ArrayList(it) }
                viewModel.markAsRead(ids, action.read)
            }
            is DocumentAction.EditAction -> {
                 action.documents.firstOrNull()?.let {
                     // The whole document object is passed as a Serializable under the edit key,
                     // the same key navigateToEdit uses.
                     val args = Bundle().apply { putSerializable("DOCUMENT_EDIT_META_DATA", it) }
                     findNavController().navigate(NavigationIds.documentEdit, args)
                 }
            }
            is DocumentAction.RemoveAction -> {
                viewModel.deleteDocuments(action.documents)
            }

            is DocumentAction.RenameAction -> {
                action.documents.firstOrNull()?.let {
                    val args = Bundle().apply { putString("documentItemId", it.id) }
                    findNavController().navigate(NavigationIds.documentRename, args)
                }
            }

            is DocumentAction.ManageAccessAction -> {
                // ArrayList is Serializable, so the id list can be stored with putSerializable.
                val args = Bundle().apply {
                    val ids = action.documents.map { it.id }.let { ArrayList(it) }
                    putSerializable("DOCUMENT_MODEL_ID_LIST", ids)
                }
                findNavController().navigate(NavigationIds.manageAccess, args)
            }

            is DocumentAction.Dismiss -> Unit
            is DocumentAction.Refresh -> Unit
            is DocumentAction.CancelDelete -> viewModel.cancelDeleteDocument()
            is DocumentAction.FilterChanged -> viewModel.resetDeleteDocumentResult()
            is DocumentAction.Empty -> Unit // do nothing
            is DocumentAction.Error -> Unit
            is DocumentAction.Loading -> Unit
            is DocumentAction.ShareAction -> Unit
            else -> Unit
        }
    }

    private fun onShareClick() {
        // Without consent, the consent screen opens first, and its result later calls
        // shareDocument through the listener from onCreate. Otherwise sharing starts at once.
        if (!viewModel.eHealthAppSession.isSharingConsentGiven) {
            findNavController().navigate(NavigationIds.documentSharingConsent)
        } else {
            shareDocument()
        }
    }

    /**
     * popBackStack returns false when the destination is absent, which triggers the fallback. If
     * neither destination is on the stack, nothing is popped. Any exception is printed and
     * swallowed, so navigation errors never escape this callback.
     */
    private fun navigateBack() {
        val navController = findNavController()
        try {
            // Fall back to the second destination when the first one is not on the back stack
            if (!navController.popBackStack(
                    NavigationIds.preferredReturnDestination,
                    inclusive = false
                )
            ) {
                navController.popBackStack(NavigationIds.fallbackReturnDestination, inclusive = false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reuses an already prepared Uri when there is one. Otherwise it starts a single-document
     * download through the activity-scoped view model.
     */
    private fun shareDocument() {
            val sharedUri = viewModel.sharedUri
            if (sharedUri != null) {
                shareFileFromFragment(sharedUri)
            } else {
                // Turning off batch mode and clearing the old download state come before download,
                // so the new request does not start from a previous batch's flag or result.
                downloadViewModel.setBatchDownload(false)
                downloadViewModel.clearDownloadState()
                downloadViewModel.download(listOf(viewModel.document.value))
            }

    }

    private fun navigateToEdit() {
        // Pops the stack back to documentDetails, keeping it, before edit opens. Back from edit
        // then returns to details rather than to this sheet, when details is on the stack.
        val navOptions = NavOptions.Builder().setPopUpTo(NavigationIds.documentDetails, false).build()
        val bundle = Bundle().apply { putSerializable("DOCUMENT_EDIT_META_DATA", viewModel.getCurrentDocument()) }
        findNavController().navigate(NavigationIds.documentEdit, bundle, navOptions)
    }

    /**
     * Set in onCreate from the current back stack entry. It is null when there is no entry, and
     * onDestroy reads it.
     */
    private var destinationId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        destinationId = findNavController().currentBackStackEntry?.destination?.id
        // The consent listener is registered only when the sheet is created over one of the two
        // return destinations. In any other place, a consent result does not start sharing from
        // here.
        if (destinationId == NavigationIds.fallbackReturnDestination || destinationId == NavigationIds.preferredReturnDestination) {
            setFragmentResultListener("DOCUMENT_SHARING_CONSENT") { _, _ ->
                shareDocument()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing a result that was stored but never delivered keeps it from reaching a later
        // listener registered under the same key.
        if (destinationId == NavigationIds.fallbackReturnDestination) {
            clearFragmentResult("DOCUMENT_SHARING_CONSENT")
        }
    }
}
