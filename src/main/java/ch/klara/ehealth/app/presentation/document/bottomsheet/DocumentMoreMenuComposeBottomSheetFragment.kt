package ch.klara.ehealth.app.presentation.document.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import theme.AppTheme
import base.BaseBottomSheetFragment
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.R.id as NavigationIds

class DocumentMoreMenuComposeBottomSheetFragment :
    BaseBottomSheetFragment<BottomSheetBinding>() {

    // Shared with the document list, scoped to its navigation graph
    override val viewModel: DocumentListViewModel by hiltNavGraphViewModels(NavigationIds.documentNavGraph)

    /**
     * Sets one read flag on every given document through the shared view model, then closes the
     * sheet. The list sees the change because it holds the same instance.
     */
    private fun updateReadStatus(document: List<DocumentMetadataModel>, isRead: Boolean) {
        viewModel.markAsRead(document, isRead)
        dismiss()
    }

    /**
     * Same as read status: one favourite flag for all given documents, then dismiss.
     */
    private fun updateFavoriteStatus(document: List<DocumentMetadataModel>, isFavorite: Boolean) {
        viewModel.markAsFavourite(document, isFavorite)
        dismiss()
    }

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Read and favourite actions go through this fragment, not straight to the
                    // view model, so the sheet closes after each.
                    DocumentMoreScreen(
                        viewModel = viewModel,
                        controller = findNavController(),
                        dismiss = { dismiss() },
                        forwardFavoriteStatus = this@DocumentMoreMenuComposeBottomSheetFragment::updateFavoriteStatus,
                        forwardReadStatus = this@DocumentMoreMenuComposeBottomSheetFragment::updateReadStatus,
                    )
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BottomSheetBinding.inflate(inflater, container, false)

    override fun isFullScreen() = false
}
