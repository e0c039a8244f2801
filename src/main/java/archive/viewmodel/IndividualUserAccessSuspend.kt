/*
 * Loads all individual user access entries into the same givenUserAccessList that the given-user
 * access call fills. Failures are logged as an event before being passed to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import events.EventLogger

internal suspend fun individualUserAccessSuspend(
    showLoading: Boolean,
    viewModel: UserProfileMgmtViewModel
) {
    // The loader is touched only when showLoading is true, so a silent refresh leaves it as it
    // was.
    if (showLoading)
        viewModel.loading.postValue(true)

    when (val result = viewModel.repository.getAllIndividualUserAccess()) {

        is Result2.Success ->
            viewModel.givenUserAccessList.postValue(result.data)

        is Result2.Error -> {
            EventLogger.getInstance().log("ANDROID_INDIVIDUAL_USER_API_FAIL")
            ApiErrorHandler(
                result,
                errorMessageId = viewModel.pageCount,
                notifyUi = viewModel.toastMessage
            )
        }

        else -> {}
    }

    // This mirrors the opening check, so the loader is cleared only if this call raised it.
    if (showLoading)
        viewModel.loading.postValue(false)
}
