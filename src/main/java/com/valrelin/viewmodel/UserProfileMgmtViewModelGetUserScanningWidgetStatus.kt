/*
 * Fetches the scanning widget status and caches it in UserSharedPreference. The whole list is
 * stored as a string, plus the first widget's running flag, or "empty" when the list has no items.
 * Either a success or a fail event is posted.
 */
package com.valrelin.viewmodel

import com.google.gson.Gson
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler

suspend fun UserProfileMgmtViewModel.fetchScanningWidgetStatusStage(
    showLoader: Boolean,
    showWidgetLoader: Boolean
) {
    // showLoader takes precedence: loginStatus is toggled only when showLoader is false. The same
    // check at the end turns off whichever indicator was turned on.
    if (showLoader) {
        loadingLive.m(true)
    } else if (showWidgetLoader) {
        loginStatus.m(true)
    }

    when (val res = repository.getScanningWidgetStatus()) {
        is ApiResult.Success -> {
            val gson = Gson()
            val widgetList = gson.u(res.data)
            val widgets = widgetList.toString()
            UserSharedPreference.setScanningWidgetList(widgets)

            if (res.data.isNotEmpty()) {
                UserSharedPreference.setScanningWidgetStatus(res.data[0].running.toString())
            } else {
                UserSharedPreference.setScanningWidgetStatus("empty")
            }

            eventLive.m("get_user_scanning_widget_status_success")
        }

        is ApiResult.Failure -> {
            eventLive.m("get_user_scanning_widget_status_fail")
            ErrorHandler(res, context, false, eventLive)
        }
    }

    if (showLoader) {
        loadingLive.m(false)
    } else if (showWidgetLoader) {
        loginStatus.m(false)
    }
}
