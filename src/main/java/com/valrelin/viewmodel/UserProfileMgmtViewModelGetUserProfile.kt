/*
 * Loads the user's profile and, on success, stores it in the view model and in LibConstants, posts
 * a success event and reports true through onResult. Every failure goes through ErrorHandler. A
 * 401 posts the unauthorized-popup event and never calls onResult.
 */
package com.valrelin.viewmodel

import com.valrelin.utilities.helper.LibConstants
import common.ApiResult
import common.ErrorHandler

suspend fun UserProfileMgmtViewModel.getUserProfileStage(
    showLoader: Boolean,
    userId: String,
    onResult: (Boolean) -> Unit
) {
    if (showLoader) loadingLive.m(true)
    when (val res = repository.getUserProfile(userId)) {
        is ApiResult.Success -> {
            // Keeps a detached copy of the profile as it came from the server
            LibConstants.setLoggedInProfile(res.data.copy())
            val profileData = res.data
            // The copy above was taken before this reassignment, so only profileData carries the
            // filtered address list.
            profileData.userAddressList = filterUserFormerAddress(profileData.userAddressList)
            setUserProfileData(profileData)
            LibConstants.setUserProfile(profileData)
            LibConstants.setPendingDocumentId(profileData.mobileNumber ?: "")
            eventLive.m("get_user_profile_success")
            onResult(true)
        }

        is ApiResult.Failure -> {
            if (res.statusCode == 401) {
                eventLive.m("display_unauthorized_popup")
            } else {
                onResult(false)
            }
            ErrorHandler(res, context, false, eventLive)
        }
    }
    if (showLoader) loadingLive.m(false)
}
