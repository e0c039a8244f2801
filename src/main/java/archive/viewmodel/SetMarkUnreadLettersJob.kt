package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import com.valrelin.data.model.MarkUnreadLetterRequest

internal class SetMarkUnreadLettersJob(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val id: String,
    private val request: MarkUnreadLetterRequest,
) {
    suspend fun execute() {

        if (showLoading) viewModel.loading.value = true

        val markUnreadLetter = viewModel.repository.setMarkUnreadLetter(id, request)
        viewModel.loading.value = false
        when (markUnreadLetter) {
            is Result.Success -> {
                if (showLoading) {
                    viewModel.loading.value = false
                }

                viewModel.paymentLiveData.value = id
            }

            is Result.Error -> {
                if (showLoading) {
                    viewModel.loading.value = false
                }

                ApiErrorHandler(markUnreadLetter, viewModel.pageCount, notifyUi = viewModel.toastMessage)
            }
        }
    }
}
