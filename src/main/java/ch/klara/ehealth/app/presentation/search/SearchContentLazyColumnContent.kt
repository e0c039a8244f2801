/*
 * Builds the lazy column for the search screen: a sticky header of filter options, a results
 * header, an optional loading indicator, and then one row per suggested document. All inputs
 * arrive as Compose State, so the list content is rebuilt from their current values each time it
 * is invoked. Read and favorite status lists become id lists once, and every document row shares
 * them.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.domain.model.document.DocumentModel

private class SearchContentLazyColumnContent(
    private val viewModel: SearchContentViewModel,
    private val items: State<List<SearchOption>>,
    private val searchDataSelection: State<SearchData>,
    private val onOtherOption: (SearchOption) -> Unit,
    private val optionsVisible: MutableState<Boolean>,
    private val dateVisible: MutableState<Boolean>,
    private val loadingState: State<LoadingState>,
    private val suggestions: State<SearchSuggestions>,
    private val readStatusSelection: State<List<DocumentReadStatus>>,
    private val favoriteStatusSelection: State<List<DocumentFavoriteStatus>>,
    private val onDocumentClick: (DocumentModel) -> Unit,
    private val searchTextSelection: State<String>
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // The sticky header stays pinned while results scroll and receives the visibility flags
        // that SearchOptionToggleAction sets for the confidentiality and date pickers.
        scope.stickyHeader {
            with(
                SearchContentStickyHeader(
                    items,
                    searchDataSelection,
                    viewModel,
                    onOtherOption,
                    optionsVisible,
                    dateVisible
                )
            ) {
                RenderStickyHeader()
            }
        }
        scope.item { SearchResultsHeader() }
        // The spinner appears only when all three conditions hold: the data is loading, no
        // documents are shown yet, and no filter is active. For example, loading with 3 documents
        // already listed shows no spinner, and loading with an active filter and an empty list
        // shows none either.
        if (loadingState.value.isLoading && suggestions.value.documents.isEmpty() && !viewModel.hasActiveFilters()) {
            scope.item { LoadingIndicator() }
        }
        // Only entries with the flag set are kept, so a document with a status entry whose isRead
        // is false counts the same as one with no entry.
        val readDocumentIds =
            readStatusSelection.value.filter { it.isRead }.map { it.documentId }
        val favoriteDocumentIds =
            favoriteStatusSelection.value.filter { it.isFavorite }.map { it.documentId }
        // The item count is fixed from the suggestions size when this content is built, but each
        // row reads suggestions again when it renders, and getOrNull in RenderRow skips an index
        // that no longer exists.
        scope.items(suggestions.value.documents.size) { index ->
            with(
                SearchContentDocumentRow(
                    readIds = readDocumentIds,
                    favoriteIds = favoriteDocumentIds,
                    onDocumentClick = onDocumentClick,
                    documents = suggestions,
                    searchTextSelection = searchTextSelection
                )
            ) {
                RenderRow(index)
            }
        }
    }
}
