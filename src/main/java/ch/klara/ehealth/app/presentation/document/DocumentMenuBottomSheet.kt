/*
 * Renders a Compose modal bottom sheet that offers actions for a group of documents. The header
 * shows the first document's thumbnail, its title or description, and its facility code. Each row
 * is drawn by DocumentActionItem. Clicking a row turns its DocumentUIActionItem into a
 * DocumentAction that carries the full document list, passes it to onAction, and then asks for the
 * sheet to close through onDismissRequest.
 */
package ch.klara.ehealth.app.presentation.document

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentThumbnail

import theme.BodyText
import theme.HeadingText
import theme.Spacing
import theme.dividerColor
import theme.sheetBackgroundColor
import theme.textColor

/**
 * Renders a single action row with an icon, title and trailing divider.
 */
@Composable
fun DocumentActionItem(
    @DrawableRes iconRes: Int,
    title: String,
    onClick: () -> Unit,
) {
    // The click target is the whole Column, so the divider and the top padding respond to taps as
    // well as the icon and label. The padding is applied after clickable, so it sits inside the
    // clickable area.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(top = Spacing.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "action",
                modifier = Modifier.size(24.dp),
                tint = textColor
            )

            Text(title, color = textColor, style = BodyText.regular)
        }
        // Every row draws its own divider below itself, so the last action is also followed by a
        // line.
        Divider(color = dividerColor)
    }
}

/**
 * Bottom sheet displaying the list of actions available for the selected documents.
 *
 * @param documents Documents the actions apply to; the first one is shown in the header
 * @param items List of actions for the above [documents] to be displayed in the bottom sheet
 * @param sheetState State of the [ModalBottomSheet]
 * @param onDismissRequest Request to close the bottom sheet, also called after an action was clicked
 * @param onAction Callback when an action item is clicked, it will return a [DocumentAction]
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun DocumentMenuBottomSheet(
    documents: List<DocumentModel>,
    items: List<DocumentUIActionItem>,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onAction: (DocumentAction) -> Unit
) {
    // The sheet's own container is transparent, so only the inner Box paints sheetBackgroundColor.
    // The drag handle is drawn above that Box, on the transparent area.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // first() throws NoSuchElementException when documents is empty, so callers must pass at
        // least one document. When several are passed, only the first one is shown in the header,
        // while the actions still receive all of them.
        val model = documents.first()
        Box(
            modifier = Modifier
                .background(sheetBackgroundColor)
                .fillMaxWidth()
                .padding(Spacing.contentPadding)
        ) {
            // The outer 16.dp padding sits outside the scrolling area, while contentPadding adds
            // Spacing.bottomPadding after the last item inside the scroll. This keeps the final
            // action clear of the sheet's bottom edge.
            LazyColumn(
                modifier = Modifier.padding(bottom = 16.dp),
                contentPadding = PaddingValues(bottom = Spacing.bottomPadding)
            ) {

                // header
                stickyHeader {
                    // Because this is placed in stickyHeader, the document summary stays pinned at
                    // the top while the action rows scroll beneath it. This API is why the
                    // function opts into ExperimentalFoundationApi.
                    Column(
                        modifier = Modifier.padding(bottom = Spacing.contentPadding)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            DocumentThumbnail(
                                modifier = Modifier
                                    .padding(start = Spacing.thumbnailPadding, end = Spacing.contentPadding)
                                    .size(28.dp),
                                documentModel = model
                            )

                            Column {
                                Text(model.getTitleOrDescription(), color = textColor, style = HeadingText.regular)

                                // A null facility code becomes an empty string, so the second line
                                // of text is still composed rather than left out.
                                Text(
                                    model.getFacilityCode() ?: "",
                                    color = textColor,
                                    style = BodyText.small
                                )
                            }
                        }
                    }
                }

                // One lazy item is emitted per entry, in the order given by items. Duplicate
                // entries therefore produce duplicate rows.
                for (action in items) {
                    item {
                        // The title is a string resource id that is resolved during composition.
                        // The click lambda captures the current action and the documents list.
                        DocumentActionItem(iconRes = action.resIcon, title = stringResource(action.resTitle), onClick = {
                            when (action) {
                                // Each action receives the whole documents list rather than only
                                // the header document. For example, SHARE with three selected
                                // documents yields ShareAction over all three.
                                DocumentUIActionItem.SHARE -> onAction(DocumentAction.ShareAction(documents))
                                DocumentUIActionItem.MANAGE_ACCESS -> onAction(DocumentAction.ManageAccessAction(documents))
                                // Favourite and read states use a single action class with a
                                // boolean flag. For example, MARK_AS_UNFAVORITE maps to
                                // MarkFavoriteAction(false, documents).
                                DocumentUIActionItem.MARK_AS_FAVORITE -> onAction(DocumentAction.MarkFavoriteAction(true, documents))
                                DocumentUIActionItem.MARK_AS_UNFAVORITE -> onAction(DocumentAction.MarkFavoriteAction(false, documents))
                                DocumentUIActionItem.MARK_AS_READ -> onAction(DocumentAction.MarkReadAction(true, documents))
                                DocumentUIActionItem.MARK_AS_UNREAD -> onAction(DocumentAction.MarkReadAction(false, documents))
                                DocumentUIActionItem.RENAME -> onAction(DocumentAction.RenameAction(documents))
                                DocumentUIActionItem.DETAILS -> onAction(DocumentAction.DetailsAction(documents))
                                DocumentUIActionItem.REMOVE -> onAction(DocumentAction.RemoveAction(documents))
                                // Any enum value not listed here reaches the empty else branch and
                                // calls no onAction. onDismissRequest still runs afterwards in
                                // every case, so the sheet closes either way.
                                DocumentUIActionItem.EDIT -> onAction(DocumentAction.EditAction(documents))
                                else -> {
                                }
                            }

                            onDismissRequest()
                        })
                    }
                }
            }
        }
    }
}
