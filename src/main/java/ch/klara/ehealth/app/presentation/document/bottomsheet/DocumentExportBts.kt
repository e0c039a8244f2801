/*
 * Shows a modal bottom sheet that offers export, share or cancel for a list of selected documents,
 * with a heading that names either one document or a count. Export and share start hiding the
 * sheet in the caller's scope and call their callback at once, without waiting for the hide
 * animation. onUpdateSheetState is called after the hide completes and the sheet is no longer
 * visible. Cancel and any dismissal (tapping outside or swiping down) call onUpdateSheetState
 * straight away. The caller owns the sheet state and the scope.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import ch.klara.ehealth.core.analytics.AnalyticService

import theme.AppColors
import theme.AppSpacing
import theme.AppTextStyles

import androidx.compose.ui.Alignment

import androidx.compose.material3.MaterialTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.plurals as AppPlurals
import ch.klara.ehealth.app.R.color as ColorRes
import ch.klara.ehealth.app.R.drawable as DrawableRes

import androidx.compose.ui.text.style.TextAlign

/**
 * The caller decides whether this sheet is in the composition, and onUpdateSheetState is the
 * sheet's only way to signal that it should close. isSingleDocument picks the heading on its own
 * and is not checked against the list size.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentExportBts(
    selectedDocument: List<Any>,
    sheetState: SheetState,
    scope: CoroutineScope,
    isSingleDocument: Boolean,
    onUpdateSheetState: () -> Unit,
    onExport: (List<Any>) -> Unit,
    onShare: (List<Any>) -> Unit,
    firebaseAnalytics: AnalyticService
) {
    // Passing an empty lambda as dragHandle means the sheet shows no drag handle.
    ModalBottomSheet(
        onDismissRequest = onUpdateSheetState,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = {  }
    ) {
        // BottomSheet Content
        Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.sheetBackground())
                    .padding(horizontal = AppSpacing.horizontalPadding(), vertical = AppSpacing.verticalPadding())
                    .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // delete icon
            Icon(
                painter = painterResource(DrawableRes.delete_icon) ,
                contentDescription = "Delete Icon",
                tint = AppColors.iconTint()
            )

            // text if single item or multiple with count
            val displayText = if (isSingleDocument) {
                // With isSingleDocument set, the fixed title is shown whatever the list holds,
                // even several items.
                stringResource(AppStrings.single_document_title)
            }
            else{
                // The size is passed twice: once as the quantity that picks the plural form, and
                // once as the format argument. For three documents in English, that picks the
                // "other" form and puts 3 into it.
                pluralStringResource(AppPlurals.selected_documents, selectedDocument.size, selectedDocument.size)
            }

            // text view
            Text(
                text = displayText,
                color = AppColors.textColor(),
                style = AppTextStyles.body(),
                textAlign = TextAlign.Center
            )

            // Because spacedBy also puts itemSpacing on each side of this Spacer, the gap between
            // the text and the export button is 24dp plus twice itemSpacing.
            Spacer(modifier = Modifier.height(24.dp))

            // export button
            Button(
                onClick = {

                    scope.launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // hide() suspends until the animation ends, and this handler also runs
                            // if the hide is cancelled. Checking isVisible means the close is
                            // reported only when the sheet really went away. onExport has already
                            // been called by then, since it runs right after the launch.
                            if (!sheetState.isVisible) onUpdateSheetState()
                        }

                    onExport(selectedDocument)
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                content = {
                    androidx.compose.material3.Text(stringResource(AppStrings.export))
                }
            )

            // share button
            Button(
                onClick = {
                    scope.launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // This uses the same hide-then-notify order as export, so onShare
                            // receives the list before the sheet has finished hiding.
                            if (!sheetState.isVisible) onUpdateSheetState()
                        }

                    onShare(selectedDocument)
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                content = {
                    androidx.compose.material3.Text(stringResource(AppStrings.share))
                }
            )

            // cancel
            OutlinedButton(
                onClick = onUpdateSheetState,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, colorResource(ColorRes.button_border)),
                content = {
                    androidx.compose.material3.Text(stringResource(AppStrings.cancel))
                }
            )

        }

    }
}
