/*
 * Passes a newly chosen sort order straight to the view model as a sort-changed event.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentSorting

internal class SortingChangedAction(
    private val model: DocumentListViewModel,
) : (DocumentSorting) -> Unit {
    override fun invoke(it: DocumentSorting) {
        model.onUiEvent(DocumentListEvent.SortChanged(it))
    }
}
