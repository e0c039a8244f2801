/*
 * Creates a folder under dirId through the repository. On success, the returned data is published
 * on yearListData and a success status is posted. On failure, ErrorHandler gets the result.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.NewFolderModel
import network.ApiResult
import network.ErrorHandler
import network.ResultDispatcher

suspend fun ArchiveViewModel.createFolder(
    showLoader: Boolean,
    dirId: String?,
    folderName: NewFolderModel
) {
    if (showLoader) {
        loaderData().m(true)
    }
    // The value of the when expression is handed on so every branch is covered
    ResultDispatcher.dispatch(
        when (val result = repository.createFolder(dirId, folderName)) {
            is ApiResult.Success -> {
                // The loader is cleared before either outcome is published, and only when this
                // call showed it.
                if (showLoader) loaderData().m(false)
                yearListData.m(result.data)
                statusData().m("create-folder-success")
            }

            is ApiResult.Failure -> {
                if (showLoader) loaderData().m(false)
                ErrorHandler(result, errorData(), statusLiveData = statusData())
            }
        }
    )
}
