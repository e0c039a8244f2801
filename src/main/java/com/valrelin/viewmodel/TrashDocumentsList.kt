/*
 * Requests one page of trashed documents in a folder, using page and pageSize, and posts the
 * result to trashDocumentsData; failures go to ErrorHandler with errorData. loadingData changes
 * only when showLoading is true.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

suspend fun ArchiveViewModel.getTrashDocumentsList(showLoading: Boolean,folderId:String,page:Int,pageSize:Int){
    if (showLoading)loadingData.value = true
    ResultDispatcher(when (val result = repository.getTrashDocumentsList(folderId, page, pageSize)) {
        is ApiResult.Success -> {
            if (showLoading)loadingData.value = false
            trashDocumentsData.value = result.data
        }
        is ApiResult.Failure -> {
            if (showLoading)loadingData.value = false;ErrorHandler(result, context, errorData = errorData)
        }
    })
}
