package archive.viewmodel

import app.apierror.ApiErrorHandler
import apierror.Result
import com.valrelin.data.model.DeleteMultipleLetterRequest

internal suspend fun ArchiveViewModel.callDeleteMultiSelectLetter(
    displayLoader: Boolean,
    requestBody: DeleteMultipleLetterRequest,
) {
    if (displayLoader) {
        loading.l(true)
    }
    when (val result = repository.callDeleteMultiSelectLetter(requestBody)) {
        is Result.Success -> {
            toastMessage.l("multi_select_delete_letter_success")
        }

        is Result.Error -> {
            ApiErrorHandler(result, pageCount, toastMessage = toastMessage)
        }
    }
    // Cleared after the when, so loading resets on both success and error whenever displayLoader
    // is true.
    if (displayLoader) {
        loading.l(false)
    }
}
