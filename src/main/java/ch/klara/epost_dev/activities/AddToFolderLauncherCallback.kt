/*
 * Callback that appends the chosen folder's directory to the shared list given at construction.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.ArchiveFolderData

class AddToFolderLauncherCallback(private val destinationDirs : ArrayList<String>) : (String?, ArchiveFolderData?) -> Unit {
    override fun invoke(name: String?, folder: ArchiveFolderData?) {
        // A null folder or a folder without a directory adds nothing.
        folder?.directory?.let {
            destinationDirs.add(it)
        }
    }
}
