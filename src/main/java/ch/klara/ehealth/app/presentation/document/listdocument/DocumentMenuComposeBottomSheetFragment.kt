/*
 * Shows a bottom-sheet menu of actions for one document, drawn with Compose inside the sheet's
 * view. Each menu callback either updates the document list view model and dismisses the sheet, or
 * navigates to another screen after popping back to the destination that opened the sheet. The
 * list and download view models are scoped to the document navigation graph, so their state is
 * shared with the other screens in that graph. The menu's own view model lives only as long as
 * this fragment. The opening destination is read in onCreate, and later navigation and the share
 * permission depend on it.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentMenuBottomSheetViewModel
import theme.AppTheme
import ch.klara.ehealth.core.base.shareFileFromFragment
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.R.id as NavigationIds

class DocumentMenuComposeBottomSheetFragment : Hilt_DocumentMenuComposeBottomSheetFragment() {
    private val downloadViewModel by hiltNavGraphViewModels<DownloadDocumentViewModel>(NavigationIds.documentNavGraph)

    private val documentListViewModel by hiltNavGraphViewModels<DocumentListViewModel>(
        NavigationIds.documentNavGraph,
    )

    /**
     * Scoped to this fragment alone; it supplies the current document, its preview URI and feature
     * checks.
     */
    override val viewModel: DocumentMenuBottomSheetViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)

    /**
     * Set in onCreate to the destination below the sheet, or null if there is none. Every
     * navigation helper uses !! on it, so it must be non-null before any of them run.
     */
    private var navDestinationId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before the sheet becomes the current entry, so it holds the screen that opened the
        // menu.
        navDestinationId = findNavController().currentBackStackEntry?.destination?.id

        // Share the local copy if there is one, otherwise download the document first.
        setFragmentResultListener("DOCUMENT_SHARING_CONSENT") { _, _ ->
            if (viewModel.previewUri != null) {
                val fileUri = Uri.parse(viewModel.previewUri)
                shareFileFromFragment(fileUri)
            } else {
                val entity = viewModel.getDocument()
                // Stale state is reset before the download starts, so the share path does not
                // react to an earlier download's result.
                downloadViewModel.clearDownloadState()
                downloadViewModel.download(listOf(entity))
            }
            // Both branches close the sheet; the download path leaves any later sharing to whoever
            // observes the shared download view model.
            dismiss()
        }
    }

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Sharing is offered only when the sheet was not opened from the document
                    // screen or the document list screen.
                    DocumentOptionsScreen(
                        viewModel = viewModel,
                        documentViewModel = documentListViewModel,
                        shareDocument = ::navigateToDocumentAction,
                        manageAccessDocument = ::noOpDocumentAction,
                        starDocument = ::setDocumentFavorite,
                        markAsRead = ::setDocumentRead,
                        rename = ::openDocument,
                        editDocument = ::editDocumentMetaData,
                        deleteDocument = ::submitDocumentList,
                        detailsDocument = ::openDocumentDetails,
                        featureEnables = viewModel::hasFeature,
                        isShareAllowed = !(navDestinationId == NavigationIds.documentDestination || navDestinationId == NavigationIds.documentListDestination),
                    )
                }
            }
        }

    /**
     * Wired as the delete action. It forwards the list of strings as a search query event. Then it
     * either returns to the document action screen, keeping that screen, or just closes the sheet.
     */
    private fun submitDocumentList(document: List<String>) {
        documentListViewModel.onUiEvent(DocumentListEvent.SearchQueryChanged(document))
        if (navDestinationId == NavigationIds.documentDestination || navDestinationId == NavigationIds.documentListDestination) {
            findNavController().popBackStack(NavigationIds.documentAction, inclusive = false)
        } else {
            dismiss()
        }
    }

    private fun openDocument(document: DocumentModel) {
        // Popping up to the opening destination without removing it drops the sheet from the back
        // stack before the new screen opens; the same pattern is used by every navigation helper
        // below.
        val navOptions =
            NavOptions.Builder()
                .setPopUpTo(navDestinationId!!, false)
                .build()
        val bundle = Bundle()
        // The id is taken from the menu view model's document, not from the model passed in.
        bundle.putString("documentItemId", viewModel.getDocument().id)
        findNavController().navigate(
            NavigationIds.documentDestination,
            bundle,
            navOptions,
        )
    }

    private fun editDocumentMetaData(documentModel: DocumentModel) {
        val navOptions =
            NavOptions.Builder()
                .setPopUpTo(navDestinationId!!, false)
                .build()
        val bundle = Bundle()
        // Passes the whole model, so DocumentModel must be Serializable for this call to compile.
        bundle.putSerializable("DOCUMENT_EDIT_META_DATA", documentModel)
        findNavController().navigate(
            NavigationIds.metaDataDestination,
            bundle,
            navOptions,
        )
    }

    /**
     * The manage-access action is wired to this empty handler, so tapping it does nothing.
     */
    private fun noOpDocumentAction(document: DocumentModel) {}

    private fun setDocumentRead(
        document: DocumentModel,
        isRead: Boolean,
    ) {
        documentListViewModel.markAsRead(listOf(document.id), isRead)
        dismiss()
    }

    private fun openDocumentDetails(document: DocumentModel) {
        val bundle = Bundle()
        bundle.putString("documentItemId", document.id)
        val navOptions = NavOptions.Builder().setPopUpTo(navDestinationId!!, false).build()
        findNavController().navigate(
            NavigationIds.detailsDestination,
            bundle,
            navOptions,
        )
    }

    private fun setDocumentFavorite(
        document: DocumentModel,
        isFavorite: Boolean,
    ) {
        documentListViewModel.markAsFavourite(listOf(document.id), isFavorite)
        dismiss()
    }

    private fun navigateToDocumentAction(document: DocumentModel) {
        val navOptions =
            NavOptions.Builder()
                .setPopUpTo(navDestinationId!!, false)
                .build()
        // Opens the action screen with no arguments, so that screen must find the document from
        // shared state instead.
        findNavController().navigate(
            NavigationIds.actionDestination,
            null,
            navOptions,
        )
    }

}
