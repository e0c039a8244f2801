/*
 * Fetches one page of archived letters for a directory and brand, sorted by sortOrder and
 * sortDirection, into archivedLetterData; loadingData tracks the request only when showLoading is
 * true.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.fetchArchiveLetterListByDirectory(
    showLoading: Boolean, directoryId: String, brandId: String, pageNumber: Int,
    pageSize: Int, sortOrder: String, sortDirection: String
) {
    if (showLoading) {
        loadingData.value = true
    }
    // The six arguments are passed by position, so a change in the parameter order of
    // getArchiveLetters could swap pageNumber and pageSize without a compile error, since both are
    // Int.
    when (val res = repository.getArchiveLetters(directoryId, brandId,  pageNumber,
        pageSize, sortOrder, sortDirection)) {
        is ApiResult.Failure -> {
            if (showLoading) {
                loadingData.value = false
            }
            ResultDispatcher.dispatch(ErrorHandler(res, resourceProvider, errorAction = errorCallback))
        }
        is ApiResult.Success -> {
            if (showLoading) {
                loadingData.value = false
            }
            archivedLetterData.value = res.data
            ResultDispatcher.dispatch(Unit)
        }
    }
}
