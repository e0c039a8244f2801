/*
 * Requests one letter's detail for a system, optionally as the logged-in user, and posts it to
 * downloadData; failures go to ErrorHandler.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

suspend fun ArchiveViewModel.getLetterDetailData(
    showLoading: Boolean,
    systemName: String,
    letterId: String,
    loggedUser: Boolean
) {
    if (showLoading)
        docLoadingData.value = true
        // Only the assignment above depends on showLoading; the request runs every time, and this
        // function resets the flag only on failure.
        when (val result =
            repository.getLetterDetail(systemName, letterId, loggedUser)) {

            is ApiResult.Success -> {
                downloadData.value = result.data
            }

            is ApiResult.Failure -> {
                if (showLoading)
                    docLoadingData.value = false
                ErrorHandler(result, context, statusData = statusData)
            }
        }

}
