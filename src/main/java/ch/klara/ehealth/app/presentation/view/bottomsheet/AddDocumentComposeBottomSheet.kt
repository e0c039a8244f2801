/*
 * Shows a modal bottom sheet with a title, one bordered, clickable row per document item, a note
 * after the third row and a full-width button that closes the sheet. AddDocumentBottomSheet owns
 * the sheet and draws each row through AddDocumentItemRow. A row click reports that item's title
 * resource id through onItemClick. Dismissing the sheet by swipe or scrim calls onUpdateSheetState
 * directly. The button first animates the sheet closed with the caller's SheetState and
 * CoroutineScope, then calls onUpdateSheetState.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import model.DocumentItem
import ch.klara.ehealth.app.R.color as AppColorRes
import androidx.compose.material3.BottomSheetDefaults
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppBodyStyles
import theme.AppColors
import theme.AppDimens
import theme.AppShapes
import theme.AppTextStyles
import theme.AppTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because ModalBottomSheet and SheetState are experimental Material3 APIs.
 * The caller owns sheetState and scope, and it decides whether the sheet is composed at all, which
 * is why each close path ends in onUpdateSheetState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDocumentBottomSheet(
    items: List<DocumentItem>,
    sheetState: SheetState,
    scope: CoroutineScope,
    onUpdateSheetState: () -> Unit,
    onItemClick: (Int) -> Unit

) {
    // onDismissRequest runs when the user drags the sheet down or taps outside it. Here it reports
    // straight to the caller, without the hide() step that the button uses.
    ModalBottomSheet(
        onDismissRequest = onUpdateSheetState,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = {
            BottomSheetDefaults.DragHandle()
        },
        ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.background)
                .padding(AppDimens.medium, AppDimens.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = AppStrings.sheetTitle),
                modifier = Modifier,
                style = AppTypography.title
            )
            Spacer(modifier = Modifier.height(AppDimens.large))

            // The index check means a list with fewer than three items shows no note. With five
            // items, the note appears between the third and fourth rows.
            items.forEachIndexed { index, item ->
                AddDocumentItemRow(item = item, onItemClick = onItemClick)
                // A note follows the third item
                if (index == 2) {
                    Text(
                        text = stringResource(id = AppStrings.sectionNote),
                        modifier = Modifier.padding(vertical = AppDimens.small),
                        color = AppColors.secondary,
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.caption
                    )
                }
            }
            Spacer(modifier = Modifier.height(AppDimens.large))
            Button(
                onClick = {
                    // Hide the sheet, then report the dismissal once it is no longer visible
                    scope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion also runs when the launched hide() is cancelled, for
                        // example when a drag interrupts the animation. If the sheet is still
                        // showing at that point, the check skips the callback, so the caller is
                        // told only once the sheet has really closed.
                        if (!sheetState.isVisible) {
                            onUpdateSheetState()
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = AppDimens.bottomPadding),
                shape = RoundedCornerShape(AppShapes.medium),
                border = BorderStroke(1.dp, colorResource(id = AppColorRes.buttonBorder))
            ) {
                Text(
                    text = stringResource(id = AppStrings.outlinedButton)
                )
            }
        }
    }
}

/**
 * Draws one document row. The Int passed to onItemClick is item.title, the same string resource id
 * the row displays, so callers tell rows apart by that id.
 */
@Composable
fun AddDocumentItemRow(
    item: DocumentItem,
    onItemClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimens.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because clickable comes before border and padding, the touch area and ripple cover the
        // whole row, including its padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onItemClick(item.title) })
                .border(BorderStroke(1.dp, AppColors.border), RoundedCornerShape(AppShapes.medium))
                .padding(
                    start = AppDimens.medium,
                    top = AppDimens.small,
                    end = AppDimens.medium,
                    bottom = AppDimens.small
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // title and subtitle text next to it.
            Icon(
                painter = painterResource(id = item.icon),
                contentDescription = null,
                tint = AppColors.primary
            )
            Spacer(modifier = Modifier.width(AppDimens.medium))
            // The title sits above the subtitle. Both are string resource ids taken from the item,
            // so an invalid id fails at stringResource.
            Column() {
                Text(
                    text = stringResource(id = item.title),
                    color = AppColors.primary,
                    textAlign = TextAlign.Start,
                    style = AppBodyStyles.body
                )
                Text(
                    text = stringResource(id = item.subtitle),
                    color = AppColors.primary,
                    textAlign = TextAlign.Start,
                    style = AppTextStyles.footnote
                )
            }
        }
    }
}
