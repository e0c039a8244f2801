/*
 * Fetches the unread letter count and posts it to letterBadgeCount. On failure it signals through
 * toastMessage before calling ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2

internal suspend fun unreadLetterBadgeCountSuspend(
    showLoading: Boolean,
    viewModel: UserProfileMgmtViewModel
) {
    if (showLoading)
        viewModel.loading.postValue(true)

    when (val result = viewModel.repository.getUnreadLetterBadgeCount()) {

        is Result2.Success ->
            viewModel.letterBadgeCount.postValue(result.data)

        is Result2.Error -> {
            // This fixed key is posted before ApiErrorHandler gets the same toastMessage. Rapid
            // postValue calls can coalesce, so an observer may see only the later value.
            viewModel.toastMessage.postValue("unread_badge_count_failure")
            ApiErrorHandler(
                result,
                errorMessageId = viewModel.pageCount,
                notifyUi = viewModel.toastMessage
            )
        }
    }

    if (showLoading)
        viewModel.loading.postValue(false)
}
