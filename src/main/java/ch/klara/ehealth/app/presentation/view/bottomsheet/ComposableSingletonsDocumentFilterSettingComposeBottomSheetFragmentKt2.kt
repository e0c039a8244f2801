/*
 * Draws the confirm button's label for confirmTextButtonLambda, using underlined text in the
 * standard text colour and the button typography.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import ch.klara.ehealth.app.R.string as AppStrings
import theme.ButtonTypography
import theme.ColorText

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt2 {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // stringResource reads the text on each composition, so the label follows the current
        // locale.
        Text(
            stringResource(AppStrings.confirmButton),
            color = ColorText,
            textDecoration = TextDecoration.Underline,
            style = ButtonTypography.textButton
        )
    }
}
