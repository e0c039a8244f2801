package archive.viewmodel

import app.apierror.ApiErrorHandler
import apierror.Result
import apierror.exhaustive

internal suspend fun ArchiveViewModel.getUnbrandedFolderListForMoveFolders(
    showLoader: Boolean,
    folderId: String,
    searchText: String,
) {
    // The loader is only shown and cleared when showLoader is true, so a silent refresh never
    // touches loading.
    if (showLoader) {
        loading.l(true)
    }
    when (val result = repository.getUnbrandedFolderList(folderId, searchText)) {
        is Result.Success -> {
            if (showLoader) loading.l(false)
            folderList.l(result.data)
        }

        is Result.Error -> {
            if (showLoader) loading.l(false)
            ApiErrorHandler(result, pageCount, toastMessage = toastMessage)
        }
    }.exhaustive
}
