/*
 * Fetches the trashed folders under folderId and stores them in typeListData, or sends the failure
 * to ErrorHandler. loadingData is toggled around the call only when showLoading is true.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.getTrashFoldersList(showLoading: Boolean,folderId:String){
    if (showLoading)loadingData.value = true
    ResultDispatcher(when (val result = repository.getTrashFoldersList(folderId)) {
        is ApiResult.Success -> {
            if (showLoading)loadingData.value = false
            typeListData.value = result.data
        }
        is ApiResult.Failure -> {
            if (showLoading)loadingData.value = false;ErrorHandler(result, context, errorData = errorData)
        }
    })
}
