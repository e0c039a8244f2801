/*
 * Holds a confirm label lambda for a RowScope slot, drawn in onPrimary with buttonLabel. Calling
 * the object itself with a RowScope renders the secondTextButtonLabel text in ColorText with body
 * style.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppTypography
import ch.klara.ehealth.app.R.string as AppStrings
import theme.ColorText

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt10 {

    var `lambda-8`:  @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(AppStrings.confirm),
            color = AppColors.onPrimary(),
            style = AppTypography.buttonLabel
        )
    }

    /**
     * Being an operator invoke, this runs when the object is called like a function, for example
     * ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt10(this) inside a Row.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            stringResource(AppStrings.secondTextButtonLabel),
            color = ColorText,
            style = AppTypography.body
        )
    }
}
