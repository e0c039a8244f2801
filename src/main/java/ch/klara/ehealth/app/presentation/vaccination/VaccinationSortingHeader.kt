/*
 * Renders the vaccination list's sort header from the filter's current sort order. Each newly
 * picked order is reported as a SortChanged action.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class VaccinationSortingHeader(
    private val filter: VaccinationListFilter,
    private val onAction: (DocumentListAction) -> Unit
) {
    @Composable
    fun LazyItemScope.renderSortingHeader() {
        VaccinationListHeader(filter.sortBy) { onAction(DocumentListAction.SortChanged(it, true)) }
    }
}
