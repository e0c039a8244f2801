/*
 * Fetches one page of branded letters for a folder and system, passing paging, search text and
 * filter values to the repository, and posts the list to brandedLetterListData. A failure goes to
 * ErrorHandler with statusData.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.getBrandedLetterList(
    showLoading: Boolean,
    folderId: String,
    systemName: String,
    pageNumber: Int,
    page_size: Int,
    userSearch: String,
    filter_values: String
) {
    // The loading flag is raised and cleared only when showLoading is true, so background
    // refreshes leave it alone.
    if (showLoading)
        docLoadingData.value = true
    ResultDispatcher.dispatch(
        when (val result = repository.getBrandedLetterList(
            folderId,
            systemName,
            pageNumber,
            page_size,
            userSearch,
            filter_values
        )
    ) {
            is ApiResult.Success -> {
                if (showLoading)
                    docLoadingData.value = false
                brandedLetterListData.value = result.data
            }

            is ApiResult.Failure -> {
                if (showLoading)
                    docLoadingData.value = false
                ErrorHandler(result, context, statusData = statusData)
            }
        })
}
