package popups

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel

/**
 * A plain list of the folders a letter (or a folder) can be opened in; tapping one hands its id
 * back. Without folders nothing is shown.
 */
object FolderPickerDialog {

    fun show(
        activity: Activity,
        letter: LetterboxModel?,
        folders: List<ArchiveFolderData>,
        folderData: ArchiveBrandedUnbrandedFolderData?,
        onPick: (String) -> Unit
    ) {
        if (folders.isEmpty()) return
        AlertDialog.Builder(activity)
            .setTitle(letter?.title ?: folderData?.directory)
            .setItems(folders.map { it.directory }.toTypedArray()) { _, which -> onPick(folders[which].id) }
            .show()
    }
}
