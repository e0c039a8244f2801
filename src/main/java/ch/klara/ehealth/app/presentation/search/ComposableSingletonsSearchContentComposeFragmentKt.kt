/*
 * Holds fixed composable lambdas for the search screen: items for a lazy results list, slot
 * content for a search field, drag handles for two bottom sheets, and placeholders, icons and
 * button labels for a start and end date pair. Each value is one lambda object, created once when
 * the object is first used, so callers pass the same instance on every recomposition. None of the
 * lambdas takes parameters or reads state. All text comes from string resources resolved during
 * composition, so it follows the current locale.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.presentation.document.listdocument.documentNoExactMatch
import resources.R
import theme.AppTypography
import theme.BaseViewModel2
import theme.ColorPrimary
import theme.ColorSecondary
import theme.ColorSurface
import theme.ColorText
import theme.Dimens

/** Composable lambdas shared by the search screen. */
object ComposableSingletonsSearchContentComposeFragmentKt {

    /**
     * The LazyItemScope receiver lets this be passed as the content of an item in a lazy list. It
     * draws the localized results title in the primary color, with vertical padding only.
     */
    val sectionHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.search_results_title),
            modifier = Modifier.padding(vertical = Dimens.listItemPadding),
            color = ColorPrimary,
            style = BaseViewModel2.sectionTitle
        )
    }

    /**
     * Delegates entirely to documentNoExactMatch, so the search results list shows the same
     * composable that the document list package provides.
     */
    val noExactMatchItem: @Composable LazyItemScope.() -> Unit = {
        documentNoExactMatch()
    }

    /**
     * Sized at a fixed 16 dp and left untinted, unlike the leading and trailing icons below, which
     * keep the Icon default size and set a tint.
     */
    val searchClearIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search_clear),
            contentDescription = "eh_ic_search_close",
            modifier = Modifier.size(16.dp)
        )
    }

    val searchPlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_hint),
            color = ColorSecondary
        )
    }

    val searchLeadingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "eh_ic_search",
            tint = ColorPrimary
        )
    }

    val searchTrailingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search_close),
            contentDescription = "eh_ic_search_close",
            tint = ColorSecondary
        )
    }

    /**
     * The Row fills the sheet width with the surface color and centers the default handle, so the
     * area beside the handle matches the sheet background. dateSheetDragHandle below draws the
     * same content as a separate instance.
     */
    val searchSheetDragHandle: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().background(ColorSurface),
            horizontalArrangement = Arrangement.Center
        ) {
            BottomSheetDefaults.DragHandle(Modifier)
        }
    }

    val dateSheetDragHandle: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().background(ColorSurface),
            horizontalArrangement = Arrangement.Center
        ) {
            BottomSheetDefaults.DragHandle(Modifier)
        }
    }

    /**
     * The start and end placeholders and icons are identical, so changing one does not change its
     * counterpart.
     */
    val startDatePlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.date_placeholder),
            color = ColorText,
            style = AppTypography.label
        )
    }

    val startDateIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "Calendar"
        )
    }

    val endDatePlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.date_placeholder),
            color = ColorText,
            style = AppTypography.label
        )
    }

    val endDateIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "Calendar"
        )
    }

    /**
     * The RowScope receiver matches the content slot of a button, such as a dialog's confirm or
     * dismiss action.
     */
    val startDateConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm),
            color = ColorPrimary,
            style = AppTypography.label
        )
    }

    val startDateDismissLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = ColorPrimary,
            style = AppTypography.label
        )
    }

    /**
     * Repeats the start date labels with the same confirm and cancel strings, color and style.
     */
    val endDateConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm),
            color = ColorPrimary,
            style = AppTypography.label
        )
    }

    val endDateDismissLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = ColorPrimary,
            style = AppTypography.label
        )
    }
}
