/*
 * Draws a small count badge inside a Box scope, showing how many filters of a vaccination list
 * filter are active.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors
import theme.AppTypography

private class VaccinationBadgeContent(
    private val filter: VaccinationListFilter
) {
    // The badge is only shown while at least one filter is active.
    @Composable
    fun BoxScope.showBadge() {
        // With three active filters the badge reads "3". A count of zero draws nothing at all, so
        // no empty badge is left behind.
        if (filter.activeFilterCount > 0) {
            // Both colors and the text style come from the app theme.
            Badge(containerColor = AppColors.primaryBackground()) {
                Text(
                    text = filter.activeFilterCount.toString(),
                    color = AppColors.primaryText(),
                    style = AppTypography.caption
                )
            }
        }
    }
}
