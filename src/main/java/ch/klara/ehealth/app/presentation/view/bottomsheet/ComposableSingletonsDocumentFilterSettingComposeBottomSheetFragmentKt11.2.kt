package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppTypography
import theme.ColorText

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt11 {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // This is the third renderer of secondTextButtonLabel, and it backs textButtonLambda4.
        Text(
            stringResource(AppStrings.secondTextButtonLabel),
            color = ColorText,
            style = AppTypography.body
        )
    }
}
