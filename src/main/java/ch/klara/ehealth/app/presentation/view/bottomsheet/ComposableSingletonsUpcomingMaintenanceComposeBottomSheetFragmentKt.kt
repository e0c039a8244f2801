package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppTypography
import theme.primaryButtonTextColor

// Shared composable lambdas used by the upcoming maintenance bottom sheet.
object ComposableSingletonsUpcomingMaintenanceComposeBottomSheetFragmentKt {
    // Label of the filled button.
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.primaryButtonLabel),
            color = primaryButtonTextColor,
            style = AppTypography.button
        )
    }
}
