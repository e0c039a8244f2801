/*
 * Deletes several letters in one repository call. It posts a success toast key, or passes the
 * error to ApiErrorHandler with pageCount and toastMessage.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import com.valrelin.data.model.DeleteMultipleLetterRequest

internal suspend fun ArchiveViewModel.callDeleteMultiSelectLetter(
    displayLoader: Boolean,
    requestBody: DeleteMultipleLetterRequest,
) {
    if (displayLoader) {
        loading.setValue(true)
    }
    when (val result = repository.callDeleteMultiSelectLetter(requestBody)) {
        is Result.Success -> {
            toastMessage.setValue("multi_select_delete_letter_success")
        }

        is Result.Error -> {
            ApiErrorHandler(result, pageCount, notifyUi = toastMessage)
        }
    }
    // Runs after either outcome and only when displayLoader is true, so it clears exactly the
    // loading flag set above.
    if (displayLoader) {
        loading.setValue(false)
    }
}
