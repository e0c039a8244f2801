/*
 * Sends a REMOVE action taking one letter out of one folder and records it in
 * viewModel.folderDeletedList, which pairs each folder with the modification id that
 * UndoRemoveDocumentJob later reads. The pair is added with a null id before the call and gets an
 * id only on success. A success with an id, or the document.is.deleted error, marks the folder
 * undoVisible and publishes it, and other outcomes return early, still clearing loading.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import com.valrelin.data.model.ArchiveFolderData
import org.json.JSONArray
import org.json.JSONObject

internal class RemoveDocumentJob(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val folder: ArchiveFolderData,
    private val id: String,
) {
    suspend fun execute() {
        if (showLoading) viewModel.loading.value = true

        // The pair is added before the request and is left in place on every failure, so a failed
        // removal keeps a null-id entry.
        viewModel.folderDeletedList.add(folder to null)

        val response =
            viewModel.repository.callArchiveSingleLetter(
                JSONObject().apply {
                    put("action", "REMOVE")
                    put("destinationDirectoryIds", JSONArray(listOf(folder.id)))
                },
                id,
            )

        when (response) {
            is Result.Success -> {
                val data = response.data

                val modificationId = data.modificationId ?: run {
                    if (showLoading) viewModel.loading.value = false
                    return
                }

                val index =
                    viewModel.folderDeletedList.indexOfFirst {
                        it.first.id == folder.id
                    }.takeIf { it != -1 } ?: run {
                        if (showLoading) viewModel.loading.value = false
                        return
                    }

                viewModel.folderDeletedList[index] =
                    viewModel.folderDeletedList[index].copy(second = modificationId)
            }

            is Result.Error -> {
                if (response.errorId != "document.is.deleted") {
                    ApiErrorHandler(response, viewModel.pageCount, notifyUi = viewModel.toastMessage)
                    if (showLoading) viewModel.loading.value = false
                    return
                }
            }
        }

        folder.undoVisible = true
        viewModel.archiveFolderLiveData.value = folder

        if (showLoading) viewModel.loading.value = false
    }
}
