/*
 * Requests the branded data for one folder id and writes it to tagListData, with the same flag
 * handling as the other archive fetches: loadingData is cleared first, then an ErrorHandler or
 * Unit is dispatched.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.fetchBrandedFolderData(showLoading: Boolean, folderId: String) {
    if (showLoading) {
        loadingData.value = true
    }
    when (val res = repository.getBrandedFolderData(folderId)) {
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
            tagListData.value = res.data
            ResultDispatcher.dispatch(Unit)
        }
    }
}
