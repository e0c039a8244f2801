/*
 * Opens the delete-result bottom sheet once run is called, but only when the selection has link
 * state.
 */
package ch.klara.ehealth.app.presentation.document.preview

import ch.klara.ehealth.app.presentation.document.BottomSheetType
import state.DeleteRequestState

class DeleteResultEffect(
    private val onShow: (BottomSheetType) -> Unit,
    private val selection: DeleteRequestState,
) {
    suspend fun run() {
        // A null result from getLinkState means nothing is shown.
        if (getLinkState(selection) != null) {
            onShow(BottomSheetType.DELETE_RESULT)
        }
    }
}
