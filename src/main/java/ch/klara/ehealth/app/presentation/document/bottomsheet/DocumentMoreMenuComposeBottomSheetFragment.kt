/*
 * Shows a bottom-sheet menu of bulk actions for the documents currently selected in the document
 * list. The fragment builds a Compose screen that reads the selection from the shared list view
 * model. From whether every selected document is already favourite or read, the screen decides
 * which toggle to offer. Tapping an option passes the selected ids and the new flag back to the
 * fragment, which forwards them to the view model and closes the sheet.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import ch.klara.ehealth.app.presentation.document.DocumentActionItem as OptionItem
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import theme.Dimens
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

class DocumentMoreMenuComposeBottomSheetFragment :
    Hilt_DocumentMoreMenuComposeBottomSheetFragment() {

    // Shared with the document list, scoped to its navigation graph
    override val viewModel: DocumentListViewModel by hiltNavGraphViewModels(NavigationIds.documentNavGraph)

    /**
     * Null ids are dropped before the view model call, so the update covers only documents that
     * have an id. The sheet is then dismissed.
     */
    private fun updateReadStatus(document: List<String?>, isRead: Boolean) {
        viewModel.markAsRead(document.filterNotNull(), isRead)
        dismiss()
    }

    /**
     * Same flow as the read toggle, applied to the favourite flag.
     */
    private fun updateFavoriteStatus(document: List<String?>, isFavorite: Boolean) {
        viewModel.markAsFavourite(document.filterNotNull(), isFavorite)
        dismiss()
    }

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's buildView hook gets a ComposeView rather than the inflated layout. The
        // two private updaters are passed as method references, so the screen only sees plain
        // callbacks and not the fragment.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DocumentMoreScreen(
                        documentViewModel = viewModel,
                        navController = findNavController(),
                        onDismiss = { dismiss() },
                        starDocument = this@DocumentMoreMenuComposeBottomSheetFragment::updateFavoriteStatus,
                        markAsRead = this@DocumentMoreMenuComposeBottomSheetFragment::updateReadStatus,
                    )
                }
            }
        }
    }

    /**
     * Inflates without attaching to the container, since attachToRoot is false.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BottomSheetBinding.inflate(inflater, container, false)

    override fun isFullScreen() = false
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentMoreScreen(
    documentViewModel: DocumentListViewModel,
    navController: NavController,
    onDismiss: () -> Unit,
    starDocument: (List<String?>, Boolean) -> Unit,
    markAsRead: (List<String?>, Boolean) -> Unit,
) {
    // Collecting as state recomposes the sheet whenever the selection changes, which re-evaluates
    // both flags below.
    val documentState = documentViewModel.selectedDocuments.collectAsState()
    // all returns true for an empty selection, so with nothing selected the sheet offers removal
    // and unread, and a tap sends false. Example: three selected, two of them favourite, gives
    // false, so the star icon and add label show and a tap sends true.
    val allFavourites = documentState.value.all { documentViewModel.isFavourite(it.id) }
    val allAsRead = documentState.value.all { documentViewModel.isRead(it.id) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.screenPadding),
        contentAlignment = Alignment.Center
    ) {


        LazyColumn(
            modifier = Modifier.padding(bottom = Dimens.itemSpacing),
            contentPadding = PaddingValues(bottom = Dimens.contentBottomPadding),
            verticalArrangement = Arrangement.spacedBy(
                Dimens.itemSpacing
            )
        ) {
            // The drag handle is drawn as the first row of the list, so it scrolls with the
            // options.
            item {
                BottomSheetDefaults.DragHandle()
            }

            item {
                OptionItem(
                    iconRes = if (allFavourites) {
                        DrawableRes.iconUnstar
                    } else {
                        DrawableRes.iconStar
                    },
                    if (allFavourites) {
                        stringResource(AppStrings.removeFromFavourites)
                    } else {
                        stringResource(AppStrings.addToFavourites)
                    }
                ) {
                    // The ids are read from the state at tap time, and the flag is the negation,
                    // so the option requests the state not shared by all selected documents.
                    starDocument(documentState.value.map { it.id }, !allFavourites)
                    onDismiss()
                }

            }
            item {
                OptionItem(
                    iconRes = if (allAsRead) {
                        DrawableRes.iconMarkUnread
                    } else {
                        DrawableRes.iconMarkRead
                    },
                    if (allAsRead) {
                        stringResource(AppStrings.markAsUnread)
                    } else {
                        stringResource(AppStrings.markAsRead)
                    },
                ) {
                    // Same inversion for the read flag: if any selected document is unread, all
                    // are requested as read; otherwise all are requested as unread.
                    markAsRead(documentState.value.map { it.id }, !allAsRead)
                    onDismiss()
                }

            }

        }

    }
}
