/*
 * Holds five composable lambdas, each drawing one Text from a string resource with a fixed color
 * and style. Because they are vals in an object, every caller shares the same lambda instance.
 */
package ch.klara.ehealth.app.presentation.vaccination.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors
import theme.AppTextStyles
import ic.BaseViewModel2
import ch.klara.ehealth.app.R.string as AppStrings
import z2.stringResource

object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.text1),
            color = AppColors.defaultColor(),
            style = AppTextStyles.regular.bodyStyle(),
        )
    }
    val lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.text2),
            color = AppColors.defaultColor(),
            style = AppTextStyles.regular.bodyStyle(),
        )
    }
    /**
     * As a RowScope extension, this can only be passed where the receiving slot supplies a
     * RowScope. Unlike the plain lambdas, it uses buttonColor and
     * BaseViewModel2.medium.titleStyle.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.text3),
            color = AppColors.buttonColor(),
            style = BaseViewModel2.medium.titleStyle(),
        )
    }
    /**
     * This matches lambda3 except for the string resource, text4.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.text4),
            color = AppColors.buttonColor(),
            style = BaseViewModel2.medium.titleStyle(),
        )
    }
    /**
     * This follows the same body-style pattern as lambda1 and lambda2, with text5.
     */
    val lambda5: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.text5),
            color = AppColors.defaultColor(),
            style = AppTextStyles.regular.bodyStyle(),
        )
    }
}
