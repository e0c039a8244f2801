/*
 * Loads a letter's detail by letter id, card id and archived state, and publishes it to
 * letterboxLiveData. Failures are handed to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.exhaustive

internal class GetLetterDetailDataContinuation(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val letterId: String?,
    private val cardId: String,
    private val isArchived: Boolean,
) {

suspend fun execute() {
    if (showLoading) viewModel.loading.value = true

    val result = viewModel.repository.getLetterDetailData(letterId, cardId, isArchived)
    // Loading is cleared before branching, so it turns off whether the request succeeds or fails.
    if (showLoading) viewModel.loading.value = false
    when (result) {
        is Result2.Success -> {
            // Only a success changes letterboxLiveData, so on error the previous detail stays in
            // place.
            viewModel.letterboxLiveData.value = result.data
        }

        is Result2.Error -> {
            ApiErrorHandler(result, viewModel.pageCount, false, viewModel.toastMessage)
        }
    }.exhaustive
}


}
