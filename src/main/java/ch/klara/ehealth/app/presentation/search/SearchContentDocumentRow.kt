/*
 * Renders one document row of the search results by index. It reads the current suggestions and
 * search text from Compose state, checks the document's id against the read and favorite id lists,
 * and draws a SearchDocumentItem followed by a divider.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import ch.klara.ehealth.app.domain.model.document.DocumentModel

/**
 * The id lists are plain snapshots taken when the row is built, while documents and search text
 * are State and are read again on each recomposition.
 */
internal class SearchContentDocumentRow(
    private val readIds: List<String>,
    private val favoriteIds: List<String>,
    private val onDocumentClick: (DocumentModel) -> Unit,
    private val documents: State<SearchSuggestions>,
    private val searchTextSelection: State<String>,
) {
    @Composable
    fun LazyItemScope.RenderRow(index: Int) {
        // Documents are read at render time; an index past the current list size renders nothing.
        val doc = documents.value.documents.getOrNull(index) ?: return
        // A document counts as read or favorite only if its id appears in the matching list; for
        // example, an id missing from readIds renders as unread.
        val read =
            readIds.contains(doc.id)
        val favorite =
            favoriteIds.contains(doc.id)
        SearchDocumentItem(
            searchText = searchTextSelection.value,
            doc = doc,
            isRead = read,
            isFavorite = favorite,
            onDocumentClick = onDocumentClick
        )
        // Each row draws its own divider, so the last result also ends with one.
        Divider()
    }
}
