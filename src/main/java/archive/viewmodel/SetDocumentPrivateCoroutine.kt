/*
 * Marks one document private through the repository. On success the document's id is posted to
 * moveMessage, and on error ApiErrorHandler reports it through toastMessage.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2

suspend fun ArchiveViewModel.setDocumentPrivateCoroutine(
    isShowLoader: Boolean,
    letterboxId: String,
) {
    if (isShowLoader) loading.value = true
    val result = repository.setDocumentPrivate(letterboxId)
    // Loading is cleared right after the call returns, before either result branch runs.
    if (isShowLoader) loading.value = false
    when (result) {
        is Result2.Success -> {
            if (isShowLoader) loading.value = false
            moveMessage.value = letterboxId
        }
        is Result2.Error -> {
            if (isShowLoader) loading.value = false
            ApiErrorHandler(result, errorMessageId = pageCount, notifyUi = toastMessage)
        }
    }
}
