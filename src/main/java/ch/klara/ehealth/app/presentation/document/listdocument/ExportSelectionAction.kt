/*
 * Opens the EXPORT bottom sheet, first selecting every document when no selection mode is active.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.presentation.document.BottomSheetType
import state.BooleanState
import state.DocumentSelection

class ExportSelectionAction(
    private val model: DocumentListViewModel,
    private val onSheet: (BottomSheetType) -> Unit,
    private val booleanState: BooleanState,
    private val selection: DocumentSelection
) : () -> Unit {
    override fun invoke() {
        // When the boolean state is false, all documents from the selection are selected before
        // the sheet opens. When it is true, the existing selection is kept as is.
        if (!getBooleanValue(booleanState)) {
            model.onUiEvent(DocumentListEvent.SelectAllDocuments(getAllDocuments(selection)))
        }
        onSheet(BottomSheetType.EXPORT)
    }
}
