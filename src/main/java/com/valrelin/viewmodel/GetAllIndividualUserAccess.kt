/*
 * Fetches individual user access entries and writes them to givenAccessList; a failure is logged
 * as an analytics event and passed to ErrorHandler, leaving the list unchanged.
 */
package com.valrelin.viewmodel

import analytics.Analytics
import common.ApiResult
import common.ErrorHandler

suspend fun UserProfileMgmtViewModel.getAllIndividualUserAccess(
    showLoading: Boolean
) {
    if (showLoading) {
        loadingLive.value = true
    }
    val newAccessList = repository.getAllIndividualUserAccess()
    if (newAccessList is ApiResult.Success) {
        val todoList = newAccessList.data
        givenAccessList.value = todoList
    } else if (newAccessList is ApiResult.Failure) {
        Analytics.instance().logEvent("ANDROID_INDIVIDUAL_USER_API_FAIL")
        ErrorHandler(
            newAccessList,
            context,
            false,
            messageLive
        )
    }
    // Only resets the loader this call turned on.
    if (showLoading) {
        loadingLive.value = false
    }
}
