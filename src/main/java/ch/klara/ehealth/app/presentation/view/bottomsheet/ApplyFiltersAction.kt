/*
 * Dismiss action for the filter sheet: it first sends an apply-filters event to the view model,
 * then calls the dismiss callback.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel

internal class ApplyFiltersAction(
    private val model: DocumentListViewModel,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        model.onUiEvent(DocumentListEvent.ApplyFilters(""))
        onDismiss()
    }
}
