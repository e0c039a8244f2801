/*
 * Builds the sticky header bar of the document list from states handed in at construction, and
 * wires each header callback to a small action object that forwards to the view model. The bar
 * reads the selection count from the selection state, sorting and filters from the document state,
 * the checkbox from the toggle state and the selected flag from the boolean state. Select-all
 * takes its document ids from the delete state. New action objects are built on every call to
 * Content.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

import ch.klara.ehealth.app.domain.model.document.DocumentSorting

import state.BooleanState
import state.DeleteRequestState
import z0.a_2

internal class StickyHeaderContent(
    private val toggleState: ToggleableState,
    private val selection: DeleteRequestState,
    private val documentState: DeleteRequestState,
    private val model: DocumentListViewModel,
    private val deleteState: DeleteRequestState,
    private val booleanState: BooleanState,
) {
    // Sticky list header with sorting, filters and the select-all toggle.
    @Composable
    fun a_2.Content() {
        // The selection is looked up once and used as the receiver, so selectedCount() below reads
        // from it.
        selection.let(DocumentListScreenLookup::selectionOf).run {
            DocumentListHeaderBar(
                count = selectedCount(),
                sortFields = DocumentSorting.values().toList(),
                selectedSort = documentState.let(DocumentListScreenLookup::stateOf).sorting,
                onSortChanged = SortingChangedAction(model),
                selectedFilters = documentState.let(DocumentListScreenLookup::stateOf).filter,
                onFilterChanged = ValueTypeGroupSelectedAction(model),
                onDocumentStateChanged = DocumentStateGroupSelectedAction(model),
                selectAllChecked = toggleState,
                onCheckedChanged = SelectAllToggledAction(model, deleteState),
                selected = booleanState.getBooleanValue(),
                onValueChanged = ClearSelectionAction(model, booleanState),
            )
        }
    }
}
