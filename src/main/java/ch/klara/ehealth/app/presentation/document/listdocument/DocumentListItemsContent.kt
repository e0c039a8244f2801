/*
 * Fills a LazyColumn with the whole document list: a summary entry, a sticky header bound to the
 * selection and load state, one row per document, an optional empty-list entry and a trailing
 * spacer. Rows are built by DocumentItemsContent, which gets the same document holder so that its
 * index lookups match the count used here.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.state.ToggleableState
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import q1.j0_2
import q1.m1_2

internal class DocumentListItemsContent(
    private val showEmptyItem: Boolean,
    private val state: ToggleableState,
    private val headerModel: m1_2<*>,
    private val loadResult: m1_2<*>,
    private val viewModel: DocumentListViewModel,
    private val allDocuments: m1_2<*>,
    private val showFilesState: j0_2<*>,
    private val selectedIds: List<String>,
    private val onDocumentClicked: (DocumentModel) -> Unit,
    private val swipeThreshold: Float,
    private val favoriteSelection: m1_2<*>,
    private val readSelection: m1_2<*>,
    private val onItemAction: (DocumentModel) -> Unit,
) {
    @OptIn(ExperimentalFoundationApi::class)
    operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = DocumentListComposableSingletons.summaryItem)
        lazyColumn.stickyHeader(content = {
            DocumentListHeaderContent(
                state = state,
                headerModel = headerModel,
                loadResult = loadResult,
                viewModel = viewModel,
                allDocuments = allDocuments,
                showFilesState = showFilesState
            )
        })
        // Each row is keyed by document id, so scroll position and row state follow the document
        // rather than its position. Compose requires these keys to be unique, so two documents
        // sharing an id would throw during layout.
        lazyColumn.items(
            count = getDocuments(allDocuments).size,
            key = { index -> getDocuments(allDocuments)[index].id }
        ) { index ->
            DocumentItemsContent(
                allDocuments = allDocuments,
                selectedIds = selectedIds,
                onDocumentClicked = onDocumentClicked,
                swipeThreshold = swipeThreshold,
                favoriteSelection = favoriteSelection,
                readSelection = readSelection,
                showFilesState = showFilesState,
                viewModel = viewModel,
                onItemAction = onItemAction,
            ).invoke(this, index)
        }
        // The empty-list entry is added after the rows, which places it below any documents and
        // above the closing spacer.
        if (showEmptyItem) {
            lazyColumn.item(content = DocumentListComposableSingletons.emptyListItem)
        }
        lazyColumn.item(content = DocumentListComposableSingletons.itemSpacer)
    }
}
