/*
 * Reports the outcome of a document deletion, taking a DeleteResult with the requested documents
 * and the ids that were deleted. DocumentDeleteResult picks the presentation: a centred dialog
 * with a title, a plural message and an OK button when at most one document was requested, or
 * DocumentDeleteResultBts for larger batches. The bottom sheet lists every requested document with
 * an icon showing whether its id is among the succeeded ones. Both views only display data and
 * close through the caller's onDismissRequest.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import result.DeleteResult
import androidx.compose.material3.MaterialTheme
import resources.R
import theme.BackgroundColor
import theme.BodyTextStyles
import theme.DeletedIconColor
import theme.Dimens
import theme.NotDeletedIconColor
import theme.TextColor
import theme.TitleTextStyles
import timber.log.Timber

@Composable
fun DocumentDeleteResult(
    onDismissRequest: () -> Unit,
    result: DeleteResult,
) {
    // The context's resources are needed for getQuantityString, which picks the plural form from a
    // count.
    val context = LocalContext.current
    // Only more than one requested document moves to the bottom sheet; requests of zero or one
    // fall through to the dialog. For example, 3 requested documents open the sheet, while 1 shows
    // the dialog.
    if(result.allRequested.size > 1) {
        DocumentDeleteResultBts(onDismissRequest, result)
    } else {
        // A single document: show the result as a dialog
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = BackgroundColor)
                    .padding(Dimens.ContentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(Dimens.ItemSpacing),
            ) {
                // Any succeeded id selects the "deleted" message; a null or empty succeeded
                // collection selects the "not deleted" message.
                if (!result.succeeded.isNullOrEmpty()) {
                    Text(
                        text = stringResource(R.string.delete_document_result_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = TextColor,
                        textAlign = TextAlign.Center,
                        style = TitleTextStyles.title,
                    )
                    // The succeeded count is passed twice: once to choose the plural form, once as
                    // the format argument.
                    Text(
                        text = context.resources.getQuantityString(
                            R.plurals.documents_deleted,
                            result.succeeded.size,
                            result.succeeded.size,
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        color = TextColor,
                        textAlign = TextAlign.Center,
                        style = BodyTextStyles.body,
                    )
                } else {
                    Text(
                        text = stringResource(R.string.delete_document_result_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = TextColor,
                        textAlign = TextAlign.Center,
                        style = TitleTextStyles.title,
                    )
                    // In this branch succeeded is null or empty, so the quantity used to choose
                    // the plural form is always 0.
                    Text(
                        text = context.resources.getQuantityString(
                            R.plurals.documents_not_deleted,
                            result.succeeded?.size ?: 0,
                            result.succeeded?.size,
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        color = TextColor,
                        textAlign = TextAlign.Center,
                        style = BodyTextStyles.body,
                    )
                }

                // The OK button and a back press or outside tap all reach the same
                // onDismissRequest, so the caller closes the result in one place.
                Button(
                    onClick = { onDismissRequest() },
                    modifier = Modifier.width(80.dp),
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

// region: Delete Document Result
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentDeleteResultBts(
    onDismissRequest: () -> Unit,
    result: DeleteResult
) {
    // Dragging the sheet down or tapping outside it calls onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(),
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = { BottomSheetDefaults.DragHandle() }) {

        LazyColumn(
            modifier = Modifier
                .background(color = BackgroundColor)
                .fillMaxWidth()
                .padding(vertical = Dimens.ContentPadding)
                .safeDrawingPadding(),
            verticalArrangement = Arrangement.spacedBy(Dimens.ItemSpacing)
        ) {
            val count = result.allRequested.size
            Timber.d("document count: $count")
            val selectedCount = result.succeeded.size
            // Only the sizes are compared, not the ids themselves. With 3 requested and 3
            // succeeded the title uses the all-deleted text; with 3 requested and 2 succeeded it
            // uses the partial text.
            val isEquals = result.succeeded.size == result.allRequested.size


            item {
                Text(
                    text = if (isEquals) {
                        // The all-deleted text is formatted with the requested count; the partial
                        // text below uses the succeeded count.
                        stringResource(R.string.delete_documents_all_deleted, count)
                    } else {
                        stringResource(R.string.delete_documents_partially_deleted, selectedCount)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    textAlign = TextAlign.Center,
                    style = TitleTextStyles.title,
                )
            }

            // mapIndexed is used only to walk the list with an index; each pass adds a row item
            // and may add a divider item, and the returned list is not used.
            result.allRequested.mapIndexed { index, document ->
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.ContentPadding),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(Dimens.ItemSpacing)
                    ) {

                        // Each row checks whether the document's id is in succeeded, so the icon
                        // reflects that document's own outcome regardless of where it sits in the
                        // list.
                        val isDeleted = result.succeeded.contains(document.id)
                        Text(
                            text = document.title.orEmpty(),
                            modifier = Modifier.weight(1f),
                            color = TextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = BodyTextStyles.body,
                        )
                        if(isDeleted) {
                            Icon(
                                painterResource(R.drawable.ic_document_deleted), "Delete Icon",
                                tint = DeletedIconColor,
                            )
                        } else {
                            Icon(
                                painterResource(R.drawable.ic_document_not_deleted), "Delete Icon",
                                tint = NotDeletedIconColor,
                            )
                        }
                    }
                }

                // Dividers go only between rows, never after the last one. With 3 documents,
                // dividers follow indices 0 and 1, and none follows index 2.
                if (index < count - 1) {
                    item {
                        HorizontalDivider()
                    }
                }
            }
        }
    }

}
//endregion
