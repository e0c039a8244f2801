/*
 * Sends a reset-filters event to the document list view model and, unlike the apply action, calls
 * no dismiss callback.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel

internal class ResetFiltersAction(private val model: DocumentListViewModel) : () -> Unit {
    override fun invoke() {
        model.onUiEvent(DocumentListEvent.ResetFilters(""))
    }
}
