/*
 * Shows a modal sheet that asks the user to confirm deleting the selected documents. It has a
 * message that changes with the number of documents, a delete button and a cancel button.
 * Cancelling, swiping the sheet away or tapping outside it calls onUpdateSheetState directly. The
 * delete button hides the sheet with an animation in the caller's scope, calls that same callback
 * once the sheet is hidden, and hands the selection to onDeleted. The sheet keeps no visibility
 * flag of its own, so onUpdateSheetState is how the caller learns to stop showing it.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.color as ColorRes
import ch.klara.ehealth.app.R.drawable as DrawableRes
import ch.klara.ehealth.app.R.plurals as PluralRes
import theme.BodyTypography
import theme.Dimens
import theme.Primitives
import theme.TitleTypography

/**
 * Bottom sheet that asks for confirmation before deleting documents.
 * @param selectedDocument The documents to be deleted
 * @param sheetState the state of the sheet as type [SheetState]
 * @param scope the scope used to hide the sheet as type [CoroutineScope]
 * @param onUpdateSheetState called when the sheet should be closed.
 * @param onDeleted called with the selected documents when the deletion is confirmed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentDeleteBts(
    selectedDocument: List<Any>,
    sheetState: SheetState,
    scope: CoroutineScope,
    onUpdateSheetState: () -> Unit,
    onDeleted: (documents: List<Any>) -> Unit,
) {
    // The container is transparent and the drag handle is empty, so the Column's own background is
    // the only visible surface and no default handle is drawn above it.
    ModalBottomSheet(
        onDismissRequest = onUpdateSheetState,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = {},
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Primitives.sheetBackground())
                    .padding(
                        horizontal = Dimens.horizontalPadding(), vertical = Dimens.verticalPadding()
                    )
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(
                    Dimens.itemSpacing()
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(id = DrawableRes.deleteIcon),
                    contentDescription = "Delete Icon",
                    tint = Primitives.contentColor(),
                )

                Text(
                    text = stringResource(id = AppStrings.deleteTitle),
                    color = Primitives.titleColor(),
                    textAlign = TextAlign.Center,
                    style = TitleTypography.title()
                )

                // The size is used both to pick the plural form and as the format argument. For
                // example, 3 selected documents selects the form for 3 and puts 3 into the text.
                // An empty list passes a count of 0.
                Text(
                    text = pluralStringResource(
                        id = PluralRes.deleteDocumentsMessage,
                        count = selectedDocument.size,
                        formatArgs = *arrayOf(selectedDocument.size)

                    ),
                    color = Primitives.contentColor(),
                    textAlign = TextAlign.Center,
                    style = BodyTypography.body()
                )

                // This gap of 24 dp adds to the spacing from spacedBy, which puts extra distance
                // between the message and the buttons.
                Spacer(modifier = Modifier.height(24.dp))

                // The launch call returns without waiting for the animation. Because of that,
                // onDeleted below runs right away in the click handler while the sheet is still
                // sliding out, not after the hide has finished.
                Button(
                    onClick = {
                        scope
                            .launch { sheetState.hide() }
                            .invokeOnCompletion {
                                // invokeOnCompletion also runs when the hide coroutine is
                                // cancelled. This check means the caller is only told to close the
                                // sheet once the sheet is really hidden.
                                if (!sheetState.isVisible) {
                                    onUpdateSheetState()
                                }
                            }
                        onDeleted(selectedDocument)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    content = {
                        Text(text = stringResource(id = AppStrings.delete))
                    }
                )
                // Cancel skips the hide animation and calls onUpdateSheetState straight away, so
                // how the sheet disappears depends on how the caller reacts.
                OutlinedButton(
                    onClick = onUpdateSheetState,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, colorResource(id = ColorRes.borderColor)),
                    content = {
                        Text(text = stringResource(id = AppStrings.cancel))
                    }
                )
            }
        },


        )
}
