/*
 * Holds fixed Compose content blocks for the document list screens: header titles, icons for list
 * items and the action bar, a snackbar, list entries and button labels. Each block is a val inside
 * a nested object, so every reader gets the same lambda instance. None of them reads outside
 * values, so there is no shared state and no call order. Strings and colors are looked up from
 * resources each time a block is composed, so they follow the current locale and configuration.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.color as ColorRes
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.AppColors
import theme.AppDimens
import theme.AppTextStyles
import theme.BodyTextStyles
import theme.LabelTextStyles

/**
 * Shared, capture-free composable lambdas used by the document list screens.
 */
object ComposableSingletons {

    /**
     * Header title blocks; the first two differ only in which string resource they show.
     */
    object DocumentListHeaderKt {
        val `lambda-1`: @Composable () -> Unit = {
            Text(
                text = stringResource(AppStrings.document_list_header_label),
                style = AppTextStyles.title(),
                color = AppColors.onSurface(),
            )
        }

        val `lambda-2`: @Composable () -> Unit = {
            Text(
                text = stringResource(AppStrings.document_list_header_alt_label),
                style = AppTextStyles.title(),
                color = AppColors.onSurface(),
            )
        }

        /**
         * RowScope receiver means this label can only be passed to a Row-based slot, such as a
         * button's content.
         */
        val `lambda-3`: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(AppStrings.document_list_header_action),
                style = AppTextStyles.title(),
                color = AppColors.onSurface(),
            )
        }
    }

    object DocumentListItemKt {
        /**
         * The content description is a fixed literal rather than a string resource, so
         * accessibility services read it the same in every locale.
         */
        val `lambda-1`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableRes.ic_options),
                contentDescription = "OptionButton",
            )
        }
    }

    object DocumentListActionBarKt {
        /**
         * Icons here that set no tint take the Material3 default, LocalContentColor, from the
         * surrounding button or bar.
         */
        val `lambda-1`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableRes.ic_search),
                contentDescription = "actionSearch",
            )
        }

        val `lambda-2`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableRes.ic_filter),
                contentDescription = "actionFilter",
            )
        }

        /**
         * Explicit onSurface tint overrides whatever content color the enclosing container
         * provides.
         */
        val `lambda-3`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableRes.ic_share),
                contentDescription = "actionShare",
                tint = AppColors.onSurface(),
            )
        }

        val `lambda-4`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableRes.ic_scan),
                contentDescription = "actionScan",
            )
        }

        /**
         * Uses the primary color so the add action stands out from the other action icons.
         */
        val `lambda-5`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableRes.ic_add),
                contentDescription = "actionAdd",
                tint = AppColors.primary(),
            )
        }

        val `lambda-6`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableRes.ic_close),
                contentDescription = "actionClose",
                tint = AppColors.onSurface(),
            )
        }
    }

    object DocumentListComposeFragmentKt {
        /**
         * Takes the SnackbarData supplied by the snackbar host, so it can only be used where a
         * host passes data in; only the action color is changed from Snackbar's defaults.
         */
        val `lambda-1`: @Composable (SnackbarData) -> Unit = {
            Snackbar(
                snackbarData = it,
                actionColor = AppColors.inverseOnSurface(),
            )
        }

        /**
         * LazyItemScope receiver ties these blocks to item slots of a lazy list.
         */
        val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
            Column(
                modifier = Modifier.padding(horizontal = AppDimens.spacingMedium()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Full-width spacer pushes the info text down by the large spacing before its own
                // vertical padding is added.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(AppDimens.spacingLarge())
                )
                // Vertical small padding is added on top of the spacer above, so the gap above the
                // text is large plus small spacing.
                Text(
                    text = stringResource(AppStrings.document_list_info),
                    style = BodyTextStyles.body(),
                    color = AppColors.onSurface(),
                    modifier = Modifier.padding(vertical = AppDimens.spacingSmall()),
                )
            }
        }

        /**
         * Delegates the whole item to DocumentNoExactMatch.
         */
        val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
            DocumentNoExactMatch()
        }

        /**
         * Adds only vertical space as a separate list item.
         */
        val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(AppDimens.spacingLarge()))
        }

        /**
         * Secondary button label, drawn in the theme's onSurface color.
         */
        val `lambda-5`: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(AppStrings.document_list_secondary_button),
                style = LabelTextStyles.label(),
                color = AppColors.onSurface(),
            )
        }

        /**
         * Color comes from a color resource rather than the theme, so it does not follow theme
         * colors.
         */
        val `lambda-6`: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(AppStrings.document_list_primary_button),
                style = LabelTextStyles.label(),
                color = colorResource(ColorRes.primary_button_text),
            )
        }

        /**
         * Same label, style and color as lambda-5, kept as a separate instance.
         */
        val `lambda-7`: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(AppStrings.document_list_secondary_button),
                style = LabelTextStyles.label(),
                color = AppColors.onSurface(),
            )
        }

        /**
         * Same content as lambda-6.
         */
        val `lambda-8`: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(AppStrings.document_list_primary_button),
                style = LabelTextStyles.label(),
                color = colorResource(ColorRes.primary_button_text),
            )
        }
    }
}
