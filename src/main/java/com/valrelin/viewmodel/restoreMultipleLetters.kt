/*
 * Restores the given letter ids through the repository and reports a success or fail status string
 * on actionStatusData. When multiFolder is true, a loader status is posted before the call and
 * showLoaderData receives false afterwards.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

internal suspend fun ArchiveViewModel.restoreMultipleLetters(
    multiFolder: Boolean,
    customerId: String,
    apiKey: String,
    letterIds: ArrayList<String>
) {
    if (multiFolder) actionStatusData.m("display_loader_with_success")
    val response = repository.restoreMultipleLetters(customerId, apiKey, letterIds)
    ResultDispatcher.exhaustive(when (response) {
        is ApiResult.Success -> {
            if (multiFolder) showLoaderData.m(false)
            actionStatusData.m("restore_multi_letter_folder_success")
        }

        is ApiResult.Failure -> {
            if (multiFolder) showLoaderData.m(false)
            ErrorHandler(response, errorData, statusData = actionStatusData)
            // The fail status follows the ErrorHandler call.
            actionStatusData.m("restore_multi_letter_folder_fail")
        }
    })
}
