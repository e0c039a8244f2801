/*
 * Draws the merge prompt as a centred card holding a title, a description, a filled confirm button
 * and an outlined cancel button. It keeps no state. The buttons only call the merge and cancel
 * callbacks passed in, so the caller decides what each choice does. The card sits as the single
 * item of a lazy list under a sticky spacer header, so it can scroll when it is taller than the
 * space available while the top gap stays in place.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography
import theme.BodyTypography
import theme.Dimens
import ch.klara.ehealth.app.R.string as AppStrings

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocumentMergeFileScreen(
    merge: () -> Unit,
    cancel: () -> Unit
) {
    // Pads the whole list by contentSpacing on every side and centres it inside the box.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(Dimens.contentSpacing),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
        ) {
            // A sticky header stays pinned at the top of the list while it scrolls, so this gap of
            // contentSpacing stays visible and the card moves beneath it.
            stickyHeader {
                Spacer(
                    modifier =
                        Modifier.height(
                            Dimens.contentSpacing
                        )
                )
            }
            item {
                // background comes before padding in the modifier chain, so the sheet colour also
                // covers the padded margin around the content, not just the content itself.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(AppColors.sheetBackground)
                            .padding(
                                horizontal = Dimens.horizontalPadding,
                                vertical = Dimens.verticalPadding
                            ),
                    verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(AppStrings.documentMergeTitle),
                        textAlign = TextAlign.Center,
                        style = AppTypography.title
                    )
                    Text(
                        text = stringResource(AppStrings.documentMergeDescription),
                        textAlign = TextAlign.Center,
                        style = BodyTypography.body
                    )
                    // Because of spacedBy, the gap between the description and the confirm button
                    // is contentSpacing + 32.dp + contentSpacing. For example, with a
                    // contentSpacing of 16.dp the gap is 64.dp.
                    Spacer(
                        modifier =
                            Modifier.height(
                                32.dp
                            )
                    )
                    // onClick receives the merge callback directly, so every tap calls it, with no
                    // debounce or state check here.
                    Button(
                        onClick = merge,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors =
                            ButtonDefaults.buttonColors().copy(
                                containerColor = AppColors.primaryButton
                            )
                    ) {
                        Text(
                            text = stringResource(AppStrings.documentMergeConfirm),
                            style = BodyTypography.body
                        )
                    }
                    // Uses the same width and 8.dp corner radius as the confirm button, so the two
                    // buttons line up. Only the border differs.
                    OutlinedButton(
                        onClick = cancel,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        border =
                            BorderStroke(
                                width = 1.dp,
                                color = AppColors.outline
                            )
                    ) {
                        Text(
                            text = stringResource(AppStrings.cancel),
                            style = BodyTypography.body
                        )
                    }
                }
            }
        }
    }
}
