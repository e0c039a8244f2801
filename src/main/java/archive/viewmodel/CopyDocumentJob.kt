/*
 * Sends a COPY action for one letter, given by id, with the ids of all folders in archiveFolders,
 * raising the shared loading flag around the call when showLoading is set. Success publishes the
 * same folder list to archiveFoldersLiveData, and an error goes to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import com.valrelin.data.model.ArchiveFolderData
import org.json.JSONArray
import org.json.JSONObject

internal class CopyDocumentJob(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val id: String,
    private val archiveFolders: List<ArchiveFolderData>,
) {
    suspend fun execute() {
        if (showLoading) viewModel.loading.value = true

        val response =
            viewModel.repository.callArchiveSingleLetter(
                JSONObject().apply {
                    put("action", "COPY")
                    put(
                        "destinationDirectoryIds",
                        JSONArray(archiveFolders.map { it.id }),
                    )
                },
                id,
            )
        when (response) {
            is Result.Success ->
                viewModel.archiveFoldersLiveData.value = archiveFolders

            is Result.Error ->
                ApiErrorHandler(response, viewModel.pageCount, notifyUi = viewModel.toastMessage)
        }

        if (showLoading) viewModel.loading.value = false
    }
}
