/*
 * Marks one letter as read through the repository. On success it publishes the letter's id to
 * bankErrorLiveData, and on error it passes the result to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

internal class SetLetterFlagAsReadJob(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val id: String,
) {
    suspend fun execute() {

        if (showLoading) viewModel.loading.value = true

        val letterFlagAsRead = viewModel.repository.setLetterFlagAsRead(id)
        when (letterFlagAsRead) {
            is Result.Success -> {
                // Loading is cleared first on both branches, so it is already off when the id or
                // the error is passed on.
                if (showLoading) {
                    viewModel.loading.value = false
                }
                viewModel.bankErrorLiveData.value = id
            }

            is Result.Error -> {
                if (showLoading) {
                    viewModel.loading.value = false
                }

                ApiErrorHandler(letterFlagAsRead, viewModel.pageCount, notifyUi = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
