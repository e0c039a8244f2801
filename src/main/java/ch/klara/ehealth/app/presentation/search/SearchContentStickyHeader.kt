/*
 * Renders the pinned header of the search results list. It reads the current options and
 * SearchData from State and passes them to SearchContentHeaderBar with a fixed set of callbacks.
 * Clearing does nothing, data changes are ignored, toggling an option goes through
 * SearchOptionToggleAction, and selecting an option goes through SearchOptionSelectAction.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import theme.headerBackgroundColor

internal class SearchContentStickyHeader(
    private val items: State<List<SearchOption>>,
    private val searchDataSelection: State<SearchData>,
    private val viewModel: SearchContentViewModel,
    private val onOtherOption: (SearchOption) -> Unit,
    private val optionsVisible: MutableState<Boolean>,
    private val dateVisible: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.RenderStickyHeader() {
        // The box spans the full width and paints the header background color behind the header
        // bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(headerBackgroundColor)
        ) {
            // The toggle action is built again on each recomposition with the same view model,
            // callback and flags, so it holds no state of its own.
            SearchContentHeaderBar(
                items.value,
                searchDataSelection.value,
                SearchContentScreenEmptyAction,
                SearchDataChangeIgnored,
                SearchOptionToggleAction(
                    viewModel,
                    onOtherOption,
                    optionsVisible,
                    dateVisible
                ),
                SearchOptionSelectAction(viewModel)
            )
        }
    }
}
