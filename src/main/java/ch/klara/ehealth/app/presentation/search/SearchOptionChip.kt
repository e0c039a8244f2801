/*
 * Renders search filters as pill-shaped Material 3 filter chips that share one color scheme:
 * selected chips fill with the accent color and draw label and icons in the surface color, and
 * unselected chips invert that. Both composables are stateless and only report taps through
 * callbacks, so the caller must pass back the new state for a chip to change.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R.drawable as Drawables
import theme.ThemeColors
import theme.ThemeTypography

/**
 * Always drawn as selected, so it always shows the accent fill, and a tap hands the same
 * searchData back to onRequestChanged. Its label is read from searchData.kind as a string
 * resource.
 */
@Composable
fun SearchDataChip(
    searchData: SearchData,
    onClear: () -> Unit,
    onRequestChanged: (SearchData) -> Unit
) {
    // RoundedCornerShape(50) means 50 percent of the chip's size, which makes both ends fully
    // round.
    FilterChip(
        selected = true,
        onClick = { onRequestChanged(searchData) },
        label = { Text(stringResource(searchData.kind), style = ThemeTypography.labelStyle()) },
        shape = RoundedCornerShape(50),
        colors = FilterChipDefaults.filterChipColors().copy(
            selectedContainerColor = ThemeColors.accent(),
            containerColor = ThemeColors.surface(),
            labelColor = ThemeColors.accent(),
            selectedLabelColor = ThemeColors.surface(),
            leadingIconColor = ThemeColors.accent(),
            selectedLeadingIconColor = ThemeColors.surface(),
            trailingIconColor = ThemeColors.accent(),
            selectedTrailingIconColor = ThemeColors.surface()
        ),
        border = BorderStroke(1.dp, ThemeColors.border()),
    )
}

/**
 * A tap reports the inverted flag, so selected = false sends true. The chip changes only once the
 * caller passes the new selected value back.
 */
@Composable
fun SearchOptionChip(
    searchOption: SearchOption,
    selected: Boolean,
    displayedText: String,
    onClear: (SearchOption) -> Unit,
    onRequestChanged: (SearchOption, Boolean) -> Unit
) {
    // The leading icon comes from searchOption.icon at 16 dp, with searchOption.name as its
    // content description.
    FilterChip(
        selected = selected,
        onClick = {
            onRequestChanged(searchOption, !selected)
        },
        label = { Text(displayedText, style = ThemeTypography.labelStyle()) },
        leadingIcon = {
            Icon(
                painter = painterResource(searchOption.icon),
                contentDescription = searchOption.name,
                modifier = Modifier
                    .size(16.dp),
            )
        },
        trailingIcon = {
            if(selected) {
                // This icon has its own clickable, so a tap on it calls onClear instead of the
                // chip's toggle. It exists only while the chip is selected.
                Icon(
                    painter = painterResource(Drawables.clear),
                    contentDescription = "Localized description",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = {onClear(searchOption)}),
                )
            }
        },
        shape = RoundedCornerShape(50),
        colors = FilterChipDefaults.filterChipColors().copy(
            selectedContainerColor = ThemeColors.accent(),
            containerColor = ThemeColors.surface(),
            labelColor = ThemeColors.accent(),
            selectedLabelColor = ThemeColors.surface(),
            leadingIconColor = ThemeColors.accent(),
            selectedLeadingIconColor = ThemeColors.surface(),
            trailingIconColor = ThemeColors.accent(),
            selectedTrailingIconColor = ThemeColors.surface()
        ),
        border = BorderStroke(1.dp, ThemeColors.border()),
    )

}
