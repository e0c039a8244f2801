/*
 * Loads the bank list from the view model's repository and publishes only the banks with
 * visibleSharingbank set. It reports success or failure to the callback, and errors are passed to
 * ApiErrorHandler with the page count and toast LiveData.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2

internal class GetBankListContinuation(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val callback: (Boolean) -> Unit,
) {

suspend fun execute() {
    if (showLoading) viewModel.loading.value = true

    val result = viewModel.repository.getBankList()
    when (result) {
        is Result2.Success -> {
            val list = result.data

            // ðŸ”¹ filter visibleSharingbank == true
            val filteredList = list.filter { it.visibleSharingbank }

            // Send filtered list to LiveData
            viewModel.bankIdLiveData.value = filteredList

            // The callback runs before loading is cleared below.
            callback(true)
        }

        is Result2.Error -> {
            ApiErrorHandler(result, viewModel.pageCount, false, viewModel.toastMessage)
            callback(false)
        }
    }

    // Loading is turned off only if this call turned it on, after either branch has run.
    if (showLoading) viewModel.loading.value = false
}
}
