package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppTypography
import ch.klara.ehealth.app.R.string as AppStrings

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt10 {

    /**
     * Confirm label in onPrimary, so it only reads well on a primary-colored container.
     */
    var `lambda-8`:  @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(AppStrings.confirm),
            color = AppColors.onPrimary(),
            style = AppTypography.buttonLabel
        )
    }

}
