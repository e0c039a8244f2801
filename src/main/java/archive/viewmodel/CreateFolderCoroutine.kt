/*
 * Creates a folder under a parent folder through the repository and posts the outcome to the view
 * model's observable fields. The loader can optionally be shown for the duration of the call.
 */
package archive.viewmodel

import com.valrelin.data.model.NewFolderModel
import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.exhaustive

suspend fun ArchiveViewModel.createFolderCoroutine(
    isShowLoader: Boolean,
    parentFolderId: String,
    model: NewFolderModel,
) {
    if (isShowLoader) loading.value = true
    val result = repository.createFolder(parentFolderId, model)
    when (result) {
        is Result2.Success -> {
            // The loader is hidden in each branch, so it stays shown only while the call is
            // pending.
            if (isShowLoader) loading.value = false
            folderDetail.value = result.data
            toastMessage.value = "create-folder-success"
        }
        is Result2.Error -> {
            if (isShowLoader) loading.value = false
            ApiErrorHandler(result, errorMessageId = pageCount, notifyUi = toastMessage)
        }
    }.exhaustive
}
