/*
 * Loads the user's dunning level into AppState.dunningLevel and posts a completion key to
 * toastMessage whether or not the call succeeds.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.state.AppState

internal suspend fun userDunningLevelSuspend(
    showLoading: Boolean,
    viewModel: UserProfileMgmtViewModel
) {
    if (showLoading)
        viewModel.loading.postValue(true)

    when (val result = viewModel.repository.getUserDunningLevelAPI()) {

        is Result2.Success -> {
            AppState.dunningLevel = result.data
            viewModel.toastMessage.postValue("get_user_dunning_level_api_complete")
        }

        is Result2.Error -> {
            // The failure branch posts the same key as success, so an observer waiting on it
            // resumes either way. On error AppState.dunningLevel keeps its previous value.
            viewModel.toastMessage.postValue("get_user_dunning_level_api_complete")
            ApiErrorHandler(
                result,
                errorMessageId = viewModel.pageCount,
                notifyUi = viewModel.toastMessage
            )
        }

        else -> {}
    }

    if (showLoading)
        viewModel.loading.postValue(false)
}
