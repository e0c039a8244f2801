/*
 * Fetches the unread letter badge count into addressLive; on failure it posts a fixed failure key
 * to messageLive and then hands the failure, with messageLive, to ErrorHandler.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

suspend fun UserProfileMgmtViewModel.getUnreadLetterBadgeCount(isShowLoading: Boolean) {
    if (isShowLoading) {
        loadingLive.value = true
    }
    val todoList = repository.getUnreadLetterBadgeCount()
    if (todoList is ApiResult.Success) {
        addressLive.value = todoList.data
    } else if (todoList is ApiResult.Failure) {
        messageLive.value = "unread_badge_count_failure"
        ErrorHandler(
            todoList,
            context,
            false,
            messageLive
        )
    }
    if (isShowLoading) {
        loadingLive.value = false
    }
}
