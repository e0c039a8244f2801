/*
 * Renders the document state filter section inside a lazy list item. It offers a fixed pair of
 * state options, reads the current selection from the filters derived from the state, and sends
 * each checkbox change to the view model as a state filter event.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import q1.DeleteRequestState
import ch.klara.ehealth.app.R.string as AppStrings
import z0.LazyItemScope
import z2.stringResource

class DocumentStateItemContent(
    private val model: DocumentListViewModel,
    private val state: DeleteRequestState
) {
    @Composable
    fun LazyItemScope.renderDocumentStateItem() {
        val label = stringResource(AppStrings.documentStateFilterTitle)
        // The options are two fixed string resource ids, not values taken from the filters.
        val allStates = listOf(AppStrings.firstDocumentStateOption, AppStrings.secondDocumentStateOption)
        // The selection comes from the filters, and a null there counts as nothing selected.
        val selectedItems = filters(state).states ?: listOf()

        // Unlike the text sections, this call gets the full option list and the selection, but no
        // value-type callback and no count flag.
        StateFilterSection(
            label,
            { state, isChecked ->
                model.onUiEvent(DocumentListEvent.DocumentStateFilterChanged(state, isChecked, false))
            },
            allStates,
            selectedItems
        )
    }
}
