/*
 * Fetches the given-user access list from the repository, posts it to givenUserAccessList on
 * success and passes errors to ApiErrorHandler, raising one of two loading flags for the duration
 * of the call.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2

internal suspend fun givenUserAccessListSuspend(
    showLoading: String,
    mViewModel: UserProfileMgmtViewModel
) {
    // An empty string uses the main loader, otherwise the secondary one
    (
            if (showLoading.isEmpty())
                mViewModel.loading
            else
                mViewModel.booleanEvent
            ).postValue(true)

    // A result that is neither Success nor Error falls into the empty else branch and posts no
    // list.
    when (val result = mViewModel.repository.getGivenUserAccessList()) {

        is Result2.Success ->
            mViewModel.givenUserAccessList.postValue(result.data)

        is Result2.Error ->
            ApiErrorHandler(
                result,
                errorMessageId = mViewModel.pageCount,
                notifyUi = mViewModel.toastMessage
            )

        else -> {}
    }

    // Both flags are cleared because either one may have been raised at the start. postValue lets
    // this run off the main thread.
    mViewModel.loading.postValue(false)
    mViewModel.booleanEvent.postValue(false)
}
