package ch.klara.epost_dev.activities

import com.google.gson.JsonObject

class UndoCopyingListener(private val activity: UnBrandedDetailsActivity) : (Boolean) -> Unit {
    override fun invoke(isAccepted: Boolean) {
        activity.isUndoClicked = isAccepted
        // Declined: empty the list and folder selection, then reload. Accepted: request
        // UNDO_COPYING for the parent folder id.
        if (!isAccepted) {
            activity.archiveLettersAdapter.clear()
            activity.selectedFolderList.clear()
            activity.refreshFullScreen()
        } else {
            val data = JsonObject()
            data.addProperty("action", "UNDO_COPYING")
            data.addProperty("modificationId", activity.viewModel.getParentFolderId())
            activity.viewModel.callArchiveSingleLetter(jsonObject = data, letter = activity.objLetter, action = "UNDO_COPYING")
            activity.selectedFolderList.clear()
        }
    }
}
