/*
 * Deletes several letters in one repository call. It posts a success status, or passes the failure
 * to ErrorHandler.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.DeleteMultipleLetterRequest
import network.ApiResult
import network.ErrorHandler

suspend fun ArchiveViewModel.callDeleteMultiSelectLetter(
    showLoader: Boolean,
    deleteMultipleLetterRequest: DeleteMultipleLetterRequest?
) {
    if (showLoader) {
        loaderData().m(true)
    }
    when (val result = repository.deleteMultipleLetters(deleteMultipleLetterRequest)) {
        is ApiResult.Success -> statusData().m("multi_select_delete_letter_success")
        is ApiResult.Failure -> ErrorHandler(result, errorData(), statusLiveData = statusData())
    }
    // The loader is cleared only after the result has been handled, on both paths, and only if
    // this call showed it.
    if (showLoader) {
        loaderData().m(false)
    }
}
