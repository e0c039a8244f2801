/*
 * Fetches the tag list for an id and stores it in SecurePreferences as a single string. On error
 * nothing is stored and the result goes to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.prefs.SecurePreferences

internal suspend fun tagListSuspend(
    showLoading: Boolean,
    viewModel: UserProfileMgmtViewModel,
    mAppyId: String
) {
    if (showLoading)
        viewModel.loading.postValue(true)

    when (val result = viewModel.repository.getTagList(mAppyId)) {

        is Result2.Success -> {
            // The list's toString has its brackets stripped, so [a, b] becomes "a, b". A null or
            // empty list stores an empty string.
            val tagString =
                result.data?.let {
                    if (it.isNotEmpty())
                        it.toString()
                            .replace("[", "")
                            .replace("]", "")
                    else
                        ""
                } ?: ""

            SecurePreferences.setTagList("$tagString")
        }

        is Result2.Error ->
            ApiErrorHandler(
                result,
                errorMessageId = viewModel.pageCount,
                notifyUi = viewModel.toastMessage
            )

        else -> {}
    }

    // The loader is cleared only when showLoading raised it.
    if (showLoading)
        viewModel.loading.postValue(false)
}
