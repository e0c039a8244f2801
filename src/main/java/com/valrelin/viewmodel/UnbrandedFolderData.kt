/*
 * Loads unbranded folder data for filterFoldersId, passes isPermission on to the repository, and
 * stores the result in tagListData; failures go to ErrorHandler. loadingData is set and cleared
 * only when showLoading is true.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.getUnbrandedFolderData(showLoading: Boolean,filterFoldersId:String,isPermission:Boolean){
    if (showLoading)loadingData.value = true
    ResultDispatcher(when (val result = repository.getUnbrandedFolderData(filterFoldersId,isPermission)) {
        is ApiResult.Success -> {
            if (showLoading)loadingData.value = false
            tagListData.value = result.data
        }
        is ApiResult.Failure -> { if (showLoading)loadingData.value = false;ErrorHandler(result, context, errorData = errorData) }
    })
}
