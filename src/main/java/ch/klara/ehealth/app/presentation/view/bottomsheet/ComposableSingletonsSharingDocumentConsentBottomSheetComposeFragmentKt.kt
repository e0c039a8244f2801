/*
 * Holds composable lambdas for the consent bottom sheet's button labels and blank slots. Keeping
 * them in an object means every caller gets the same lambda instances. The labels read their text
 * through stringResource at composition time, so they follow the current locale.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.color as ColorRes
import theme.AppTypography
import theme.primaryButtonTextColor

// Shared composable lambdas used by the sharing document consent bottom sheet.
object ComposableSingletonsSharingDocumentConsentBottomSheetComposeFragmentKt {
    /**
     * Composes nothing, so it can fill a composable slot that must stay blank. Being one shared
     * value, it is the same instance on every use.
     */
    val emptyContent: @Composable () -> Unit = {}

    // Label of the filled button.
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.primaryButtonLabel),
            color = primaryButtonTextColor,
            style = AppTypography.button
        )
    }

    // Label of the outlined button.
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.secondaryButtonLabel),
            color = colorResource(ColorRes.outlinedButtonText),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
