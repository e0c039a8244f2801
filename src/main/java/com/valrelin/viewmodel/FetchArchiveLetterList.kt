/*
 * Loads one page of the archive letter list for the given sort order and facet query into
 * letterListData, using filterYearsData as the busy flag when showLoading is true.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

suspend fun ArchiveViewModel.fetchArchiveLetterList(
    showLoading: Boolean,
    pageNo: Int,
    pageSize: Int,
    sortOrder: String,
    facetQuery: String
) {
    if (showLoading) {
        filterYearsData.value = true
    }
    when (val res = repository.getArchiveLetterListPage(
        pageNo = pageNo,
        pageSize = pageSize,
        sortOrder = sortOrder,
        facetQuery = facetQuery
    )) {
        is ApiResult.Failure -> {
            if (showLoading) {
                filterYearsData.value = false
            }
            // On failure an ErrorHandler is created from res, and letterListData keeps its
            // previous value.
            ErrorHandler(res, resourceProvider, errorAction = errorCallback)
        }
        is ApiResult.Success -> {
            if (showLoading) {
                filterYearsData.value = false
            }
            letterListData.value = res.data
        }
    }
}
