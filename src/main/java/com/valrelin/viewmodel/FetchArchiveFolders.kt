/*
 * Fetches the folders under one folder id into archivedFolderData, setting loadingData only when
 * showLoading is true and clearing it on both outcomes before dispatching.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.fetchArchiveFolders(showLoading: Boolean, folderId: String) {
    if (showLoading) {
        loadingData.value = true
    }
    when (val res = repository.getArchiveFolders(folderId = folderId)) {
        is ApiResult.Failure -> {
            if (showLoading) {
                loadingData.value = false
            }
            // On failure archivedFolderData keeps its previous value, and an ErrorHandler built
            // from res goes to ResultDispatcher.
            ResultDispatcher.dispatch(ErrorHandler(res, resourceProvider, errorAction = errorCallback))
        }
        is ApiResult.Success -> {
            if (showLoading) {
                loadingData.value = false
            }
            archivedFolderData.value = res.data
            ResultDispatcher.dispatch(Unit)
        }
    }
}
