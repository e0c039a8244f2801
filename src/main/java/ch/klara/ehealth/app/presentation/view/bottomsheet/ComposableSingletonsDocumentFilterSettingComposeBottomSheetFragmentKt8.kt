/*
 * Draws the textButtonLabel string as the content of textButtonLambda's row. Unlike the confirm
 * label, it has no underline and uses body rather than button typography.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppTypography
import theme.ColorText

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt8 {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            stringResource(AppStrings.textButtonLabel),
            color = ColorText,
            style = AppTypography.body
        )
    }
}
