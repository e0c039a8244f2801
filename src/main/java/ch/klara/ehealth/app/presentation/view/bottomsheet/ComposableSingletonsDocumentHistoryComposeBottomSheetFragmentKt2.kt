/*
 * Draws the history label string in title style and the standard text colour; it takes no input
 * and holds no state, so it draws the same text wherever it is placed.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppTypography
import theme.ColorText

internal object ComposableSingletonsDocumentHistoryComposeBottomSheetFragmentKt2 {
    @Composable
    operator fun invoke() {
        Text(
            stringResource(AppStrings.historyLabel),
            color = ColorText,
            style = AppTypography.title
        )
    }
}
