/*
 * Draws the label string as a caption in the standard text colour for textLambda; it takes no
 * input, so every call draws the same content.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppTypography
import theme.ColorText

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt3 {
    @Composable
    operator fun invoke() {
        Text(
            stringResource(AppStrings.label),
            color = ColorText,
            style = AppTypography.caption
        )
    }
}
