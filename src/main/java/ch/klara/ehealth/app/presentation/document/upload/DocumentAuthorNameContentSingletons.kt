/*
 * Holds two shared composable lambdas for the author-name field, one for its label and one for its
 * supporting text. Each is built once when the object initializes, but its string, color and style
 * are looked up each time it is composed.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppTextStyles
import ch.klara.ehealth.app.R.string as AppStrings

internal object DocumentAuthorNameContentSingletons {

    // Composable-Lambda hochziehen
    val authorNameLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.authorNameLabel),
            color = AppColors.labelColor(),
            style = AppTextStyles.label()
        )
    }

    /**
     * This matches the label lambda's color and style and differs only in its string resource.
     */
    val authorNameSupportingTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.authorNameSupportingText),
            color = AppColors.labelColor(),
            style = AppTextStyles.label()
        )
    }
}
