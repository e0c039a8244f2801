/*
 * Writes the incoming flag to the shared boolean state, then always clears the document selection,
 * whether the flag is true or false.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import state.BooleanState

internal class ClearSelectionDocumentAction(
    private val model: DocumentListViewModel,
    private val booleanState: BooleanState,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateBooleanState(booleanState, value)
        model.onUiEvent(DocumentListEvent.ClearSelection(""))
    }
}
