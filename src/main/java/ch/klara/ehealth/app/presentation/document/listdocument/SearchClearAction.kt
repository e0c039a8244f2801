/*
 * Resets the boolean state to false and sends ClearSelection with an empty string to the list view
 * model.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import state.BooleanState

internal class SearchClearAction(
    private val booleanState: BooleanState,
    private val model: DocumentListViewModel
) : () -> Unit {
    override fun invoke() {
        updateBooleanState(booleanState, false)
        model.onUiEvent(DocumentListEvent.ClearSelection(""))
    }
}
