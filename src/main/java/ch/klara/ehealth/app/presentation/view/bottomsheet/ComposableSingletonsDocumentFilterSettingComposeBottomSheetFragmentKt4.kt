/*
 * Draws the date placeholder string in the hint colour with body style for bodyTextLambda; its
 * output is exactly the same as the object behind trailingTextLambda.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppTypography
import theme.ColorTextHint

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt4 {
    @Composable
    operator fun invoke() {
        Text(
            stringResource(AppStrings.datePlaceholder),
            color = ColorTextHint,
            style = AppTypography.body
        )
    }
}
