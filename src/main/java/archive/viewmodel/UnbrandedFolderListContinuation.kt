/*
 * Loads the folders offered when moving folders, filtered by folderId and searchText, and
 * publishes them to folderList. Errors go to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

internal suspend fun ArchiveViewModel.getUnbrandedFolderListForMoveFolders(
    showLoader: Boolean,
    folderId: String,
    searchText: String,
) {
    if (showLoader) {
        loading.setValue(true)
    }
    // Only folderId and searchText vary here; the other three repository arguments are fixed at
    // null, null and false.
    when (val result = repository.getUnbrandedFolderList(folderId, searchText, null, null, false)) {
        is Result.Success -> {
            if (showLoader) loading.setValue(false)
            folderList.setValue(result.data)
        }

        is Result.Error -> {
            if (showLoader) loading.setValue(false)
            ApiErrorHandler(result, pageCount, notifyUi = toastMessage)
        }
    }.exhaustive
}
