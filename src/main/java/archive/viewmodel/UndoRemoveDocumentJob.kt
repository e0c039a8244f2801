/*
 * Sends UNDO_REMOVING with the modification id that RemoveDocumentJob stored in
 * viewModel.folderDeletedList. On success it hides the folder's undo control, publishes the folder
 * and drops its pairs, and on error the pairs stay.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import com.valrelin.data.model.ArchiveFolderData
import org.json.JSONObject

internal class UndoRemoveDocumentJob(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val id: String,
    private val folder: ArchiveFolderData,
    private val index: Int,
) {
    suspend fun execute() {
        if (showLoading) viewModel.loading.value = true

        val response =
            viewModel.repository.callArchiveSingleLetter(
                JSONObject().apply {
                    put("action", "UNDO_REMOVING")
                    // index must point at this folder's pair, and a null id makes org.json drop
                    // the modificationId key.
                    put("modificationId", viewModel.folderDeletedList[index].second)
                },
                id,
            )
        when (response) {
            is Result.Success -> {
                folder.undoVisible = false
                viewModel.archiveFolderLiveData.value = folder

                // Removes every pair with this folder id, not just the one at index.
                viewModel.folderDeletedList.removeIf {
                    it.first.id == folder.id
                }
            }

            is Result.Error ->
                ApiErrorHandler(response, viewModel.pageCount, notifyUi = viewModel.toastMessage)
        }

        if (showLoading) viewModel.loading.value = false
    }
}
