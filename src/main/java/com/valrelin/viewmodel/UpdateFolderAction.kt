/*
 * Sends a folder edit to the repository and turns the loader on and off around the call when
 * showApiLoader is set. Success posts a message key, failure goes to ErrorHandler, and either
 * result is handed to ResultDispatcher.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.NewFolderModel
import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.updateFolder(
    showApiLoader: Boolean,
    tenantId: String,
    newFolderModel: NewFolderModel,
    folderId: String
) {
    if (showApiLoader) docLoadingData.value = true
    val apiResponse = repository.updateFolder(
        tenantId = tenantId,
        newFolderModel = newFolderModel,
        folderId = folderId
    )
    val result = when (apiResponse) {
        is ApiResult.Success -> {
            if (showApiLoader) docLoadingData.value = false
            // messageData receives a key here, not display text.
            messageData.value = "edit-folder-success"
            Unit
        }

        is ApiResult.Failure -> {
            if (showApiLoader) docLoadingData.value = false

            ErrorHandler(
                apiResponse,
                errorSource, _message = messageData
            )
        }
    }
    ResultDispatcher.dispatch(result)
}
