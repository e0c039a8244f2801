/*
 * Fetches the user's dunning level and stores it through LibConstants.setUserDunningLevelData;
 * success and failure both post the same completion key to messageLive, so observers learn the
 * call finished either way.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.UserDunningLevelData
import com.valrelin.utilities.helper.LibConstants
import common.ApiResult
import common.ErrorHandler

suspend fun UserProfileMgmtViewModel.getUserDunningLevelAPI(isShowLoading: Boolean) {
    if (isShowLoading) {
        loadingLive.value = true
    }
    val response = repository.getUserDunningLevel()
    if (response is ApiResult.Success) {
        val dunningLevel: UserDunningLevelData = response.data
        LibConstants.setUserDunningLevelData(dunningLevel)
        messageLive.value = "get_user_dunning_level_api_complete"
    } else if (response is ApiResult.Failure) {
        // Sent before ErrorHandler, which also receives messageLive.
        messageLive.value = "get_user_dunning_level_api_complete"
        ErrorHandler(
            response,
            context,
            false,
            messageLive
        )
    }
    if (isShowLoading) {
        loadingLive.value = false
    }
}
