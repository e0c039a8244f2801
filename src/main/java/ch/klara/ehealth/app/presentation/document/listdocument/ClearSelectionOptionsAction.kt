/*
 * Updates the shared boolean state with the given value and then raises a clear-selection event
 * with an empty argument.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import state.BooleanState

internal class ClearSelectionOptionsAction(
    private val model: DocumentListViewModel,
    private val booleanState: BooleanState,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateBooleanState(booleanState, value)
        model.onUiEvent(DocumentListEvent.ClearSelection(""))
    }
}
