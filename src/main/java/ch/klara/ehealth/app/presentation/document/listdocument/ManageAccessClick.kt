/*
 * Starts access management for the selected documents. It then sets the boolean state to false and
 * clears the list selection.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.presentation.document.DocumentAction
import state.BooleanState
import state.DocumentSelection

internal class ManageAccessClick(
    private val onAction: (DocumentAction) -> Unit,
    private val model: DocumentListViewModel,
    private val selection: DocumentSelection,
    private val booleanState: BooleanState
) : () -> Unit {
    override fun invoke() {
        // The selected documents are read here, before the selection is cleared below, so the
        // action still carries them.
        onAction(DocumentAction.ManageAccessAction(getSelectedDocuments(selection)))
        updateBooleanState(booleanState, false)
        model.onUiEvent(DocumentListEvent.ClearSelection(""))
    }
}
