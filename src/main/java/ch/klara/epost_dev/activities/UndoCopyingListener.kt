/*
 * Handles the user's answer to the undo prompt shown after letters were copied.
 */
package ch.klara.epost_dev.activities

import org.json.JSONObject

class UndoCopyingListener(private val activity: UnBrandedDetailsActivity) : (Boolean) -> Unit {
    override fun invoke(isAccepted: Boolean) {
        activity.isUndoClicked = isAccepted
        // Declining empties the list and folder selection, then reloads the whole screen.
        if (!isAccepted) {
            activity.archiveLettersAdapter.clear()
            activity.selectedFolderList.clear()
            activity.refreshFullScreen()
        } else {
            // Accepting sends an UNDO_COPYING action for the current letter with the stored
            // modification id; the folder selection is cleared, but nothing is reloaded here.
            val data = JSONObject()
            data.put("action", "UNDO_COPYING")
            // The modification id of the copy, kept by the view model when the copy succeeded.
            data.put("modificationId", activity.viewModel.securityCode)
            activity.viewModel.updateLetterAction(true, data, activity.objLetter, "UNDO_COPYING")
            activity.selectedFolderList.clear()
        }
    }
}
