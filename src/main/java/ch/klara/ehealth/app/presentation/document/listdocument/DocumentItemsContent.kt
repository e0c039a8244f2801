/*
 * Renders one row of the document list for a given index and picks between the standard row and
 * the alternative row based on the show-files flag read from showFilesState. The document, its
 * favorite and read flags and its selection are all worked out again on each composition from the
 * holders passed in. Row interactions go to DocumentListViewModel, and onItemAction is passed
 * along where an item action may follow.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import q1.j0_2
import q1.m1_2

internal class DocumentItemsContent(
    private val allDocuments: m1_2<*>,
    private val selectedIds: List<String>,
    private val onDocumentClicked: (DocumentModel) -> Unit,
    private val swipeThreshold: Float,
    private val favoriteSelection: m1_2<*>,
    private val readSelection: m1_2<*>,
    private val showFilesState: j0_2<*>,
    private val viewModel: DocumentListViewModel,
    private val onItemAction: (DocumentModel) -> Unit,
) {
    /**
     * The index must fall inside the list returned by getDocuments(allDocuments). The caller sizes
     * its items from that same holder, so the index lines up with the row count.
     */
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val doc = getDocuments(allDocuments)[index]
        // A document counts as favorite or read when any status entry carries its id. An empty
        // status list makes both flags false, and repeated entries for the same id change nothing.
        val isFavorite =
            getFavoriteStatuses(favoriteSelection).any { it.documentId == doc.id }
        val isRead =
            getReadStatuses(readSelection).any { it.documentId == doc.id }
        // When the flag is false, the swipeable row with delete, export and mark-read actions is
        // used. Otherwise the alternative row is used, which receives no delete, export, mark-read
        // or swipe-threshold values.
        if (!getShowFilesState(showFilesState)) {
            DocumentListItem(
                document = doc,
                favorite = isFavorite,
                read = isRead,
                selected = selectedIds.contains(doc.id),
                visibilityMode = getShowFilesState(showFilesState),
                onOptionClicked = {
                    viewModel.optionsClickAction(
                        document = doc,
                        onItemAction = onItemAction,
                    )
                },
                onSelectionChanged = { viewModel.checkedChangeAction() },
                onSelectionAction = onDocumentClicked,
                onDeleteAction = {
                    viewModel.deleteClickAction(
                        onItemAction = onItemAction,
                    )
                },
                onExportAction = {
                    viewModel.exportClickAction(
                        onItemAction = onItemAction,
                    )
                },
                onToggleVisibility = {
                    viewModel.swipeAction(
                        visibilityMode = showFilesState,
                    )
                },
                swipeThreshold = swipeThreshold,
                onMarkRead = { viewModel.readAction() }
            )
        } else {
            // The alternative row's option, selection and toggle callbacks call their own
            // view-model actions (altOptionsAction, altCheckedAction, altToggleAction). Document
            // clicks still go to the same onDocumentClicked.
            DocumentListAltItem(
                document = doc,
                selected = selectedIds.contains(doc.id),
                alternative = getShowFilesState(showFilesState),
                favorite = isFavorite,
                read = isRead,
                onOptionClicked = {
                    viewModel.altOptionsAction(
                        document = doc,
                        onItemAction = onItemAction,
                    )
                },
                onSelectionChanged = { viewModel.altCheckedAction() },
                onSelectionAction = onDocumentClicked,
                onToggleVisibility = {
                    viewModel.altToggleAction(
                        visibilityMode = showFilesState,
                    )
                }
            )
        }
    }
}
