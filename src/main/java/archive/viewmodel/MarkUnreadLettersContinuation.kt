/*
 * Sends a mark-unread request for one letter and, on success, posts that letterId to
 * uploadMessage; failures go to ApiErrorHandler with pageCount and toastMessage.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import com.valrelin.data.model.MarkUnreadLetterRequest

class MarkUnreadLettersContinuation(
    private  val showLoading: Boolean,
    private  val viewModel: ArchiveViewModel,
    private  val letterId: String,
    private  val request: MarkUnreadLetterRequest,
    ) {
    suspend fun execute() {
        if (showLoading) viewModel.loading.value = true

        val result =viewModel.repository.setMarkUnreadLetter(letterId, request)
        // Loading is cleared here for every outcome before the branch runs, so the clears inside
        // each branch only repeat it.
        viewModel.loading.value = false
        when (result) {
            is Result.Success -> {
                if (showLoading) viewModel.loading.value = false
                viewModel.uploadMessage.value = letterId
            }

            is Result.Error -> {
                if (showLoading) viewModel.loading.value = false
                ApiErrorHandler(
                    result, viewModel.pageCount, false,
                    viewModel.toastMessage
                )
            }
        }
    }
}
