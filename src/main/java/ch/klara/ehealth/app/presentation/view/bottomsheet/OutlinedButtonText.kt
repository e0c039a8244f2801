/*
 * Shows the manageAccessButton string resource as a label, styled labelLarge and colored
 * onSurface.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppTypography
import ch.klara.ehealth.app.R.string as AppStrings

/**
 * As a RowScope extension it can only be called inside a Row-scoped lambda, such as an outlined
 * button's content slot.
 */
@Composable
public fun RowScope.outlinedButtonText(): Unit = Text(
    text = stringResource(AppStrings.manageAccessButton),
    color = AppColors.onSurface(),
    style = AppTypography.labelLarge,
)
