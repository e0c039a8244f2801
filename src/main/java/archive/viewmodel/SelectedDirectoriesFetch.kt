/*
 * Fetches the folders described by a SelectedFoldersRequest and publishes them to archiveFolders.
 * Loading is raised and cleared around the call only when loading is true, and errors go to
 * ApiErrorHandler with pageCount and toastMessage.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive
import com.valrelin.data.model.SelectedFoldersRequest

class SelectedDirectoriesFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val request: SelectedFoldersRequest
) {
    suspend operator fun invoke() {
        if (loading) viewModel.loading.setValue(true)
        when (val response = viewModel.repository.getSelectedDirectories(request)) {
            is Result.Success -> {
                if (loading) viewModel.loading.setValue(false)
                viewModel.archiveFolders.setValue(response.data)
            }
            is Result.Error -> {
                // Loading is cleared on both branches, so the indicator cannot stay on after a
                // failure.
                if (loading) viewModel.loading.setValue(false)
                ApiErrorHandler(response, viewModel.pageCount,notifyUi = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
