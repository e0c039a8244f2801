/*
 * Loads the user profile for a partner and regroups its addresses. It then copies the profile into
 * the view model, AppState and SecurePreferences, and finally posts a success key. On error none
 * of these stores is touched.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.prefs.SecurePreferences
import app.state.AppState
import app.state.StringUtils

internal suspend fun userProfileSuspend(
    showLoading: Boolean,
    viewModel: UserProfileMgmtViewModel,
    affPartner: String
) {
    if (showLoading)
        viewModel.loading.postValue(true)

    when (val result = viewModel.repository.getUserProfile(affPartner)) {

        is Result2.Success -> {
            // Inside apply, the bare field names refer to the fetched profile.
            result.data.apply {
                // Addresses are regrouped first, so setUserProfile, AppState.userProfile and
                // updateProcessingAddresses all see the grouped list.
                userAddressList = viewModel.groupAddressesFor(userAddressList)
                viewModel.setUserProfile(this)
                AppState.userProfile = this
                SecurePreferences.setSenderManagement(senderActivation)
                SecurePreferences.setTrustLevel(levelOfTrust)
                AppState.appReviewed = appReview
                AppState.userEmail = StringUtils.stringOrDefault(email)
                // currentFolder takes the mobile number, and a null number becomes an empty
                // string.
                AppState.currentFolder = mobileNumber ?: ""

                viewModel.updateProcessingAddresses(userAddressList)
                // The success key is posted only after every store has been written, so an
                // observer reacting to it reads the updated state.
                viewModel.toastMessage.postValue("get_user_profile_success")
            }
        }

        is Result2.Error ->
            ApiErrorHandler(
                result,
                errorMessageId = viewModel.pageCount,
                notifyUi = viewModel.toastMessage
            )

        else -> {}
    }

    if (showLoading)
        viewModel.loading.postValue(false)
}
