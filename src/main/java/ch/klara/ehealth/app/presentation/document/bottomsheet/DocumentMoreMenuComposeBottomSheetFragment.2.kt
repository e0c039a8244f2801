package ch.klara.ehealth.app.presentation.document.bottomsheet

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

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.listdocument.OptionItem

import theme.Dimens

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

@Composable
fun DocumentMoreScreen(
    documentViewModel: DocumentListViewModel,
    navController: NavController,
    onDismiss: () -> Unit,
    starDocument: (List<String?>, Boolean) -> Unit,
    markAsRead: (List<String?>, Boolean) -> Unit,
) {
    // Collecting as state makes both flags and labels recompute whenever the document list
    // changes.
    val documentState = documentViewModel.getDocuments().collectAsState()
    // all() is true on an empty list, so with no documents both flags are true and the menu offers
    // the remove and unread actions.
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
            item {
                BottomSheetHeader()
            }

            item {
                OptionItem(
                    iconResId = if (allFavourites) {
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
                    // Applies one value to every listed id: if any document is unstarred, all
                    // become starred; only when all are starred are they all unstarred.
                    starDocument(documentState.value.map { it.id }, !allFavourites)
                    // Dismiss runs after the callback, so the sheet closes only once the change
                    // has been requested.
                    onDismiss()
                }

            }
            item {
                OptionItem(
                    iconResId = if (allAsRead) {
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
                    // Same rule as starring: a mixed read state marks everything read, and only an
                    // all-read list is marked unread.
                    markAsRead(documentState.value.map { it.id }, !allAsRead)
                    onDismiss()
                }

            }

        }

    }
}
