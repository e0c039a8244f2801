/*
 * Loads the branded folder list for a folder, brand code and order into folderListData, with
 * flagStatusData as the loading flag when showLoading is true.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import kotlinx.coroutines.delay

suspend fun ArchiveViewModel.fetchBrandedFolderList(
    showLoading: Boolean,
    folderId: String,
    brandCode: String,
    order: String
) {
    if (showLoading) {
        flagStatusData.value = true
    }
    when (val res = repository.getBrandedFolderList(folderId, brandCode , order)) {
        is ApiResult.Failure -> {
            if (showLoading) {
                flagStatusData.value = false
            }
            ErrorHandler(res, resourceProvider, errorAction = errorCallback)
        }
        is ApiResult.Success -> {
            if (showLoading) {
                flagStatusData.value = false
            }
            // Only the success path waits 200 ms, after the flag has been cleared and before the
            // list is published.
            delay(200)
            folderListData.value = res.data
        }
    }
}
