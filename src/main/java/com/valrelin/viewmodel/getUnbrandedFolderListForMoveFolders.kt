/*
 * Loads the customer's unbranded folder list by passing only customer id and API key, with no
 * folder or database ids. The result goes to unbrandedFolderListData, or to ErrorHandler on
 * failure.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

internal suspend fun ArchiveViewModel.getUnbrandedFolderListForMoveFolders(
    showLoader: Boolean,
    customerId: String,
    apiKey: String
) {
    if (showLoader) showLoaderData.m(true)
    val response = repository.getUnbrandedFolderList(customerId, apiKey)
    // Passing the when as an argument makes it an expression, so it must cover every ApiResult
    // case.
    ResultDispatcher.exhaustive(when (val response = response) {
        is ApiResult.Success -> {
            if (showLoader) showLoaderData.m(false)
            unbrandedFolderListData.m(response.data)
        }

        is ApiResult.Failure -> {
            if (showLoader) showLoaderData.m(false)
            ErrorHandler(response, errorData, statusData = actionStatusData)
        }
    })
}
