/*
 * Searches the sub-folders of one folder by keyword, one page at a time. The matching tree is
 * posted to folderTree, or the error is routed to ApiErrorHandler, with optional loader toggling.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.exhaustive

suspend fun ArchiveViewModel.searchSubFolderCoroutine(
    isShowLoader: Boolean,
    folderId: String,
    keyword: String,
    page: Int,
    pageSize: Int,
) {
    if (isShowLoader) loading.value = true
    val result = repository.searchArchiveFolderSubFolderList(folderId, keyword, page, pageSize)
    when (result) {
        is Result2.Success -> {
            if (isShowLoader) loading.value = false
            folderTree.value = result.data
        }
        is Result2.Error -> {
            if (isShowLoader) loading.value = false
            ApiErrorHandler(result, errorMessageId = pageCount, notifyUi = toastMessage)
        }
    }.exhaustive
}
