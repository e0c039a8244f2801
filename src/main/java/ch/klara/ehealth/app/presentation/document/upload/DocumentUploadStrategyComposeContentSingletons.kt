/*
 * Provides a single prebuilt composable lambda for the upload strategy button's label, built once
 * and reused on every read.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppButtonStyles
import theme.AppColors
import ch.klara.ehealth.app.R.string as AppStrings

/**
 * Precreated composable lambdas for the upload strategy screen.
 */
internal object DocumentUploadStrategyComposeContentSingletons {
    /**
     * The RowScope receiver fits a button content slot. The text, color and style are looked up
     * when the lambda is composed, so the shared instance still follows the current resources.
     */
    val strategyButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.uploadStrategyButton),
            color = AppColors.textColor(),
            style = AppButtonStyles.label()
        )
    }
}
