/*
 * Fetches tag filter data for a SelectedFoldersRequest and stores it in filterTagsData, or passes
 * the failure to ErrorHandler with context and errorData. loadingData is set and reset only when
 * showLoading is true, once in each branch.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.SelectedFoldersRequest
import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.getSelectedDirectories(showLoading: Boolean,selectedFolder: SelectedFoldersRequest){
    if (showLoading)loadingData.value = true
    ResultDispatcher(when (val result = repository.getSelectedArchiveFolders(selectedFolder)) {
        is ApiResult.Success -> {
            if (showLoading)loadingData.value = false
            filterTagsData.value = result.data
        }
        is ApiResult.Failure -> {
            if (showLoading)loadingData.value = false
            ErrorHandler(result, context, errorData = errorData)
        }

    })
}
