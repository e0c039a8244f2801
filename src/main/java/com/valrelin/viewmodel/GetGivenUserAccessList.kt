/*
 * Fetches the given-user access list into givenAccessList, signalling progress through loadingLive
 * when the argument is empty and through fcmTokenResult otherwise; failures go to ErrorHandler.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

suspend fun UserProfileMgmtViewModel.getGivenUserAccessList(
    toShowLoaderScreen: String
) {
    if (toShowLoaderScreen.isEmpty()) {
        loadingLive.value = true
    } else {
        fcmTokenResult.value = true
    }
    when (val response = repository.getGivenUserAccessList()) {
        is ApiResult.Success -> {
            val userAccess = response.data
            givenAccessList.value = userAccess
        }
        is ApiResult.Failure -> {
            ErrorHandler(
                response,
                context,
                false,
                messageLive
            )
        }
    }

    // Both flags are cleared after either result, whichever one was set.
    loadingLive.value = false
    fcmTokenResult.value = false

}
