/*
 * Supplies fixed composable content for a bottom sheet: an empty slot plus secondary and primary
 * button labels, each one text in the shared button label style and color. The label lambdas take
 * a RowScope receiver, so they fit only row-based slots such as button content.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.ButtonTextStyles
import theme.buttonTextColor

/**
 * Each value takes no parameters, so one instance serves every caller.
 */
object `ComposableSingletons$EditDocumentComposeBottomSheetFragmentKt` {

    // Empty content slot
    val `lambda-1`: @Composable () -> Unit = {}

    // Content of the outlined button
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.secondaryActionLabel),
            color = buttonTextColor,
            style = ButtonTextStyles.label
        )
    }

    // Content of the filled button
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.primaryActionLabel),
            color = buttonTextColor,
            style = ButtonTextStyles.label
        )
    }

}
