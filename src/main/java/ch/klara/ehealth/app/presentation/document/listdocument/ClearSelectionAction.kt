/*
 * Stores the given flag in the shared boolean state, then tells the view model to clear the
 * document selection.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import state.BooleanState

internal class ClearSelectionAction(private val model: DocumentListViewModel, private val booleanState: BooleanState) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateBooleanState(booleanState, value)
        model.onUiEvent(DocumentListEvent.ClearSelection(""))
    }
}
