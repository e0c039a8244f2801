/*
 * Sends edited folder data for one folder under the user's tenant and posts the key
 * "edit-folder-success" to toastMessage when the update succeeds. Loading is toggled only if
 * showLoading is set, and errors go to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive
import com.valrelin.data.model.NewFolderModel

    class UpdateFolderContinuation(
        private val showLoading: Boolean,
        private val viewModel: ArchiveViewModel,
        private val folderId: String,
        private val model: NewFolderModel,
        private  val userTenantId: String,
    ) {
    suspend fun execute() {
        if (showLoading) viewModel.loading.value = true

        // The argument order differs from the constructor: tenant first, then model, then
        // folderId.
        val result = viewModel.repository.updateFolder(userTenantId, model, folderId)
        when (result) {
            is Result.Success -> {
                if (showLoading) viewModel.loading.value = false
                    viewModel.toastMessage.value = "edit-folder-success"
            }

            is Result.Error -> {
                if (showLoading) viewModel.loading.value = false

                ApiErrorHandler(result, viewModel.pageCount,
                    false, viewModel.toastMessage)
            }
        }.exhaustive
    }
}
