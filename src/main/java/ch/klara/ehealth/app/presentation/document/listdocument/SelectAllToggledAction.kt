/*
 * Turns the header's tri-state select-all checkbox into a toggle event that lists the ids of all
 * documents from the delete request state.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.ui.state.ToggleableState

import state.DeleteRequestState

internal class SelectAllToggledAction(
    private val model: DocumentListViewModel,
    private val selection: DeleteRequestState,
) : (ToggleableState) -> Unit {
    override fun invoke(toggleState: ToggleableState) {
        // Only On selects, so both Off and Indeterminate count as deselecting.
        val selectAll = toggleState == ToggleableState.On
        model.onUiEvent(
            DocumentListEvent.ToggleSelectAll(
                selectAll,
                getAllDocuments(selection).mapNotNull { it.id },
            )
        )
    }
}
