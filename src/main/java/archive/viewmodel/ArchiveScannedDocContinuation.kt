/*
 * Uploads a scanned document with its intent and image parts through the repository in one suspend
 * call and reports the result to the UI as a toast key. The loading indicator is only touched when
 * showLoader is true. On failure, the error also goes to ApiErrorHandler with pageCount and
 * toastMessage.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal suspend fun ArchiveViewModel.archiveScannedDoc(
    showLoader: Boolean,
    uploadInvoiceItem: MultipartBody.Part,
    intent: RequestBody,
    imageList: MutableList<MultipartBody.Part>,
) {
    if (showLoader) {
        // Each branch below clears loading under the same showLoader check, so a call with
        // showLoader false never changes the indicator.
        loading.setValue(true)
    }
    when (val result =
        repository.archiveScannedDoc(uploadInvoiceItem, intent, imageList)) {
        is Result.Success -> {
            if (showLoader) {
                loading.setValue(false)
            }
            toastMessage.setValue("upload-invoice=success")
        }

        is Result.Error -> {
            if (showLoader) {
                loading.setValue(false)
            }
            toastMessage.setValue("upload-invoice=fail")
            ApiErrorHandler(result, pageCount, notifyUi = toastMessage)
        }
    }.exhaustive
}
