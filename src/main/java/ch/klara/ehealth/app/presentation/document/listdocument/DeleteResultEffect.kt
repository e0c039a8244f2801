/*
 * Suspending check that opens the DELETE_RESULT bottom sheet only when getDocument finds a
 * document for the selection. A null result opens nothing.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.presentation.document.BottomSheetType
import state.DocumentSelection

class DeleteResultEffect(
    private val onSheet: (BottomSheetType) -> Unit,
    private val selection: DocumentSelection
) {
    suspend fun run() {
        if (getDocument(selection) != null) {
            onSheet(BottomSheetType.DELETE_RESULT)
        }
    }
}
