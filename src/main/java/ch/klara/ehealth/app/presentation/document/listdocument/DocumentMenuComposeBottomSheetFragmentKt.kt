/*
 * Builds the Compose content of a document action menu: a sticky header with a drag handle,
 * thumbnail, title and facility code, followed by tappable options that pass the current document
 * to callbacks supplied by the caller. The document comes from the menu view model's flow. The
 * star and read labels are worked out from the list view model's status flows by matching the
 * document id. Delete takes two steps: the option only flips local state, which shows a
 * confirmation sheet, and the ids that sheet reports are then passed to deleteDocument. OptionItem
 * draws every row with an icon, a label and a divider.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentDeleteBts
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentMenuBottomSheetViewModel
import ch.klara.ehealth.app.domain.model.Feature
import resources.R
import theme.BodyText
import theme.Dimens
import theme.DividerColor
import theme.TextColor
import theme.TitleText

/**
 * Each option either calls its callback straight away or, for delete, opens a confirmation sheet
 * first. Visibility of share and details depends on isShareAllowed and featureEnables.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DocumentOptionsScreen(
    viewModel: DocumentMenuBottomSheetViewModel,
    documentViewModel: DocumentListViewModel,
    shareDocument: (DocumentModel) -> Unit,
    manageAccessDocument: (DocumentModel) -> Unit,
    starDocument: (DocumentModel, Boolean) -> Unit,
    markAsRead: (DocumentModel, Boolean) -> Unit,
    detailsDocument: (DocumentModel) -> Unit,
    editDocument: (DocumentModel) -> Unit,
    deleteDocument: (listIdsDocument: List<String>) -> Unit,
    rename: (DocumentModel) -> Unit,
    featureEnables: (Feature) -> Boolean,
    isShareAllowed: Boolean,
) {
    // The document is collected as state, so each option's click lambda captures the value from
    // the latest recomposition and acts on the document being shown.
    val document by viewModel.getDocumentFlow().collectAsState()
    val scope = rememberCoroutineScope()

    // This flag decides whether the confirmation sheet is composed. It is remembered across
    // recompositions but resets when this composable leaves composition.
    var isDeleteVisible by remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set to true, the delete sheet opens straight to full height, with
    // no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    var isSheetExpanded by remember { mutableStateOf(false) }

    val favoriteDocumentsStatus by documentViewModel.favoriteStatuses.collectAsState()
    val readDocumentsStatus by documentViewModel.readStatuses.collectAsState()
    // The check is a membership test by id. For example, with statuses for ids "a" and "b" and a
    // document with id "b", isRead is true, so the row reads mark unread. An empty status list
    // gives false for both flags.
    val isRead = readDocumentsStatus.any { it.documentId == document.id }
    val isFavorite = favoriteDocumentsStatus.any { it.documentId == document.id }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.contentPadding, end = Dimens.contentPadding),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            contentPadding = PaddingValues(bottom = Dimens.bottomPadding)
        ) {
            // The sticky header stays pinned at the top while the option rows scroll beneath it.
            // This is why the ExperimentalFoundationApi opt-in is needed.
            stickyHeader {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        BottomSheetDefaults.DragHandle()
                    }
                    Row(
                        modifier = Modifier.padding(top = Dimens.contentPadding),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        DocumentThumbnail(
                            modifier = Modifier
                                .padding(Dimens.thumbnailPadding)
                                .size(28.dp), documentModel = document
                        )
                        Column(
                            modifier = Modifier.padding(start = Dimens.contentPadding),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = document.getTitleOrDescription(),
                                color = TextColor,
                                style = TitleText.primary
                            )
                            // If either facility or its code is null, this becomes an empty
                            // string. The second text line is still laid out but shows nothing.
                            Text(
                                text = document.facility?.code.orEmpty(),
                                color = TextColor,
                                style = BodyText.secondary
                            )
                        }
                    }
                }
            }
            // The share row is left out of the list entirely when sharing is not allowed, so it is
            // not just disabled.
            if (isShareAllowed) {
                item {
                    OptionItem(
                        title = stringResource(R.string.share),
                        iconRes = R.drawable.ic_share,
                        onClick = {
                            shareDocument(document)
                        },
                    )
                }
            }
            item {
                OptionItem(
                    title = stringResource(R.string.manage_access),
                    iconRes = R.drawable.ic_manage_access,
                    onClick = {
                        manageAccessDocument(document)
                    },
                )
            }
            item {
                // The callback gets the desired new state, not the current one. A starred document
                // shows unstar and passes false, while an unstarred one passes true.
                OptionItem(title = if (isFavorite) stringResource(R.string.unstar) else stringResource(R.string.star),
                    iconRes = if (isFavorite) R.drawable.ic_unstar else R.drawable.ic_star,
                    onClick = {
                        starDocument(document, !isFavorite)
                    })
            }

            item {
                // This follows the same toggle pattern as starring, but driven by the read
                // statuses: when isRead is true, markAsRead receives false.
                OptionItem(title = if (isRead) stringResource(R.string.mark_unread) else stringResource(R.string.mark_read),
                    iconRes = if (isRead) R.drawable.ic_mark_unread else R.drawable.ic_mark_read,
                    onClick = {
                        markAsRead(document, !isRead)
                    })
            }

            item {
                OptionItem(title = stringResource(R.string.rename),
                    iconRes = R.drawable.ic_edit,
                    onClick = {
                        rename(document)
                    })
            }

            // Details appears only when the CUSTOM_TITLE_VIEW feature is enabled and sharing is
            // also allowed. If either is false, the row is hidden.
            if (featureEnables(Feature.CUSTOM_TITLE_VIEW) && isShareAllowed) {
                item {
                    OptionItem(title = stringResource(R.string.details),
                        iconRes = R.drawable.ic_details,
                        onClick = {
                            detailsDocument(document)
                        })
                }
            }

            item {
                OptionItem(title = stringResource(R.string.edit),
                    iconRes = R.drawable.ic_edit,
                    onClick = {
                        editDocument(document)
                    })
            }
            item {
                // Tapping delete does not call deleteDocument. It only shows the confirmation
                // sheet below, so nothing is removed until the user confirms.
                OptionItem(title = stringResource(R.string.delete),
                    iconRes = R.drawable.ic_delete,
                    onClick = {
                        isDeleteVisible = true
                    })
            }
        }

        // The sheet is given a one-element list holding this document's id. Dismissing it and
        // confirming it both clear the flag, so the sheet disappears either way. On confirmation,
        // each id the sheet reports is cast to String before being handed to deleteDocument.
        if (isDeleteVisible) {
            DocumentDeleteBts(
                listOf(document.id), sheetState = sheetState,
                scope = scope,
                onUpdateSheetState = {
                    isDeleteVisible = false
                },
                onDeleted = { idDocuments ->
                    isDeleteVisible = false
                    deleteDocument.invoke(idDocuments.map { it as String })
                },
            )
        }
    }
}

@Composable
fun OptionItem(@DrawableRes iconRes: Int, title: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .clickable(onClick = { onClick() })
            .padding(top = Dimens.itemTopPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every icon carries the same fixed content description, and the title text next to it
            // is what tells the options apart.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "action",
                tint = TextColor,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = title,
                color = TextColor,
                style = BodyText.primary
            )
        }

        // The divider sits under each row's icon and label, spaced from them by the column's
        // vertical arrangement.
        Divider(
            color = DividerColor,
        )
    }
}
