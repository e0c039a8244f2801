/*
 * Wraps one getUnbrandedFolderData call so it can be run from a coroutine by invoking the object.
 * The loading indicator is toggled only when loading is true.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

/**
 * Fetches the data for directoryId and historyEntry and writes it to folderData.
 */
class UnbrandedFolderDataFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val directoryId: String,
    private val historyEntry: Boolean
) {
    /**
     * This must run on the main thread, because LiveData setValue does.
     */
    suspend operator fun invoke() {
        if (loading) viewModel.loading.setValue(true)
        when (val response = viewModel.repository.getUnbrandedFolderData(directoryId, historyEntry)) {
            is Result.Success -> {
                if (loading) viewModel.loading.setValue(false)
                viewModel.folderData.setValue(response.data)
            }
            is Result.Error -> {
                // Errors leave folderData unchanged and go to ApiErrorHandler with pageCount and
                // toastMessage.
                if (loading) viewModel.loading.setValue(false)
                ApiErrorHandler(response, viewModel.pageCount,notifyUi = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
