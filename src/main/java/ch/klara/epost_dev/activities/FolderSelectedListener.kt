/*
 * Serves as a folder-id callback for the letter box screen. It looks the id up first in the given
 * folder list, then in the app state's unbranded archive folders, and sends the match to the
 * activity's openDetail as Gson JSON; an unmatched id is passed on as a bare folderId.
 */
package ch.klara.epost_dev.activities

import com.google.gson.Gson
import com.valrelin.data.model.ArchiveFolderData
import app.state.AppState

internal class FolderSelectedListener(
    private val folders: List<ArchiveFolderData>,
    private val activity: LetterBoxActivity
) : (String) -> Unit {

    private fun openFolder(folderId: String) {
        // singleOrNull also yields null when several folders share the id, so duplicates fall
        // through to the unbranded lookup.
        val folder = folders.singleOrNull { it.id == folderId }
        val unbrandedFolder = AppState.getUnbrandedArchiveFolders()[folderId]
        val jsonFolder = when {
            folder != null -> Gson().toJson(folder)
            unbrandedFolder != null -> Gson().toJson(unbrandedFolder)
            else -> {
                activity.openDetail(folderId = folderId)
                return
            }
        }
        activity.openDetail(jsonFolder)
    }

    override fun invoke(folderId: String) = openFolder(folderId)
}
