/*
 * Wraps one SearchData value as a lazy-list item and hands it, with the clear and select
 * callbacks, to SearchDataChip.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class SearchContentHeaderBarItem(
    private val data: SearchData,
    private val onClear: () -> Unit,
    private val onSelect: (SearchData) -> Unit
) {
    @Composable
    fun LazyItemScope.RenderHeaderItem() {
        SearchDataChip(data, onClear, onSelect)
    }
}
