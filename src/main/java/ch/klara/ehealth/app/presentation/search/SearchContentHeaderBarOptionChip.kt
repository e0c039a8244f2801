/*
 * Draws a filter chip for one SearchOption inside a lazy list. The chip counts as selected when
 * the current SearchData holds a value for that option, and its label comes from
 * getSearchOptionLabel using the composition's Context.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

private class SearchContentHeaderBarOptionChip(
    private val option: SearchOption,
    private val data: SearchData,
    private val onSelect: (SearchOption) -> Unit,
    private val onToggle: (SearchOption, Boolean) -> Unit
) {
    @Composable
    fun LazyItemScope.RenderOptionChip() {
        val isSelected = data.hasValue(option)
        val label = getSearchOptionLabel(LocalContext.current, option, data)
        SearchOptionChip(option, isSelected, label, onSelect, onToggle)
    }
}
