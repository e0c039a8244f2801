/*
 * Follows the same loading and dispatch flow as the unpaged folder fetch, but requests one page
 * filtered by searchQuery and isArchived and stores that page in filterTypesData.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.fetchArchiveFoldersWithPaging(showLoading: Boolean,folderId:String,searchQuery:String, pageNumber:Int,pageSize:Int,isArchived: Boolean) {
    if (showLoading) {
        loadingData.value = true
    }
    // The arguments are passed by position, so they must stay in the same order as the parameters
    // of getArchiveFoldersWithPaging.
    when (val res = repository.getArchiveFoldersWithPaging(folderId, searchQuery, pageNumber, pageSize, isArchived)) {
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
            filterTypesData.value = res.data
            ResultDispatcher.dispatch(Unit)
        }
    }
}
