/*
 * Fetches the scanning widget list and stores it in SecurePreferences as JSON along with a status
 * string, then posts a success or failure key. Two loaders exist: showLoading takes precedence,
 * and showFlagLoading drives scanningWidgetLoading only when showLoading is false.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.prefs.SecurePreferences
import com.google.gson.Gson

internal suspend fun userScanningWidgetStatusSuspend(
    showLoading: Boolean,
    showFlagLoading: Boolean,
    viewModel: UserProfileMgmtViewModel
) {
    if (showLoading)
        viewModel.loading.postValue(true)
    else if (showFlagLoading)
        viewModel.scanningWidgetLoading.postValue(true)

    when (val result = viewModel.repository.getUserScanningWidgetStatus()) {

        is Result2.Success -> {
            val gson = Gson()
            // The whole list is serialized to JSON so it can be kept as a single preference
            // string.
            val parsedClass = gson.toJson(result.data).toString()
            SecurePreferences.setScanningWidgetList(parsedClass)
            // The status is the first entry's running value as text, such as "true", or "empty"
            // when the list has no entries.
            SecurePreferences.setScanningWidgetStatus(
                if (result.data.isNotEmpty())
                    result.data[0].running.toString()
                else
                    "empty"
            )

            viewModel.toastMessage.postValue("get_user_scanning_widget_status_success")
        }

        is Result2.Error -> {
            viewModel.toastMessage.postValue("get_user_scanning_widget_status_fail")
            ApiErrorHandler(
                result,
                errorMessageId = viewModel.pageCount,
                notifyUi = viewModel.toastMessage
            )
        }

        else -> {}
    }

    // Clearing uses the same precedence as raising, so only the flag that was set at the start is
    // reset.
    if (showLoading)
        viewModel.loading.postValue(false)
    else if (showFlagLoading)
        viewModel.scanningWidgetLoading.postValue(false)
}
