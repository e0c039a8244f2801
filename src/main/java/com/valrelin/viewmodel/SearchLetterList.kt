/*
 * Runs a filtered letter search for ArchiveViewModel and puts the returned page in letterListData,
 * or passes the failure to ErrorHandler with context and errorData. When showLoading is true,
 * loadingData is raised before the suspending repository call and cleared in both the success and
 * the failure branch.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

/**
 * Search letterList Api call
 */

suspend fun ArchiveViewModel.getSearchLetterList(
    showLoading: Boolean,
    subject:String,
    sender:String,
    receiver:String,
    startDate:String,
    endDate:String,
    tag:String,
    folderId:String,
    page:Int,
    pageSize:Int,
    hasAttachments:Boolean,
    isUnread:Boolean,
    isStarred:Boolean,
    isArchived:Boolean){
    if (showLoading)loadingData.value = true
    ResultDispatcher(when (val result = repository.searchLetters(subject, sender, receiver, startDate, endDate, tag, folderId, page, pageSize, hasAttachments, isUnread, isStarred, isArchived)) {
        is ApiResult.Success -> {
            if (showLoading)loadingData.value = false
            letterListData.value = result.data
        }

        is ApiResult.Failure -> { if (showLoading)loadingData.value = false;ErrorHandler(result, context, errorData = errorData) }
    })
}
