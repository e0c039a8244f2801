/*
 * Fetches one page of letterbox cards for a folder and publishes it to
 * archiveFoldersUpdateLiveData. Here isSuccessLiveData acts as the progress flag, set before the
 * request and cleared in both outcomes.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2

internal class GetLetterBoxCardListContinuation(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val folderId: String,
    private val page: Int,
    private val pageSize: Int,
) {

suspend fun execute() {
    if (showLoading) viewModel.isSuccessLiveData.value = true

    val result = viewModel.repository.getLetterBoxCardList(folderId, page, pageSize)
    when (result) {
        is Result2.Success -> {
            // The flag is cleared before the data is published, so observers see the progress end
            // first.
            if (showLoading) viewModel.isSuccessLiveData.value = false
            viewModel.archiveFoldersUpdateLiveData.value = result.data
        }

        is Result2.Error -> {
            if (showLoading) viewModel.isSuccessLiveData.value = false
            // The failure key is posted before ApiErrorHandler receives the same toastMessage
            // LiveData.
            viewModel.toastMessage.value = "get_letter_box_card_list_fail"
            ApiErrorHandler(result, viewModel.pageCount, false, viewModel.toastMessage)
        }
    }
}
}
