/*
 * Sends one multi-letter delete request and reports the outcome in one of two modes chosen by
 * multiSelect. In multi-select mode it updates model's entry in the shared
 * LetterBoxViewModel.selectedDeleteObject list, holding lock for each change. Otherwise it shows a
 * toast key or hands the error to ApiErrorHandler. When showLoading is set, loading is raised and
 * cleared around the whole job.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.state.ResultState
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel

internal class DeleteMultiSelectJob(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val request: DeleteMultipleLetterRequest,
    private val multiSelect: Boolean,
    private val lock: Any,
    private val model: LetterboxModel?,
) {
    suspend fun execute() {
        if (showLoading) {
            viewModel.loading.value = true
        }

        val response =
            viewModel.repository.callDeleteMultiSelectLetter(
                request,
            )
        when (response) {
            is Result.Success ->
                if (multiSelect) {
                    synchronized(lock) {
                        // Entries are matched on their first value against model's id as text, and
                        // a null model yields the text "null".
                        val index = LetterBoxViewModel.selectedDeleteObject.indexOfFirst { it.first == model?.id.toString() }

                        if (index != -1) {
                            val current = LetterBoxViewModel.selectedDeleteObject[index]

                            // Only the state half of the pair changes, to the SUCCESS text, so the
                            // id keeps its place in the list.
                            LetterBoxViewModel.selectedDeleteObject[index] =
                                current.copy(second = ResultState.SUCCESS.toString())
                        }
                    }

                    viewModel.letterboxSelectLiveData.value = model
                } else {
                    viewModel.toastMessage.value = "multi_select_delete_letter_success"
                }

            is Result.Error ->
                if (!multiSelect) {
                    ApiErrorHandler(response, viewModel.pageCount, notifyUi = viewModel.toastMessage)
                } else {

                    synchronized(lock) {
                        // A failed letter leaves the selection entirely, while a success stays in
                        // it with its state marked.
                        LetterBoxViewModel.selectedDeleteObject.removeIf {
                            it.first == model?.id.toString()
                        }
                    }

                    // An already-deleted document skips ApiErrorHandler.
                    if (response.errorId != "document.is.deleted")
                        ApiErrorHandler(
                            response, viewModel.pageCount, notifyUi = viewModel.toastMessage
                        )
                    else
                    /*
                     * اگر سند قبلاً حذف شده باشد، id آن را به
                     *  deletedIdLiveData ارسال می‌کنیم */
                        viewModel.deletedIdLiveData.value = model?.id.toString()
                }
        }

        if (showLoading) {
            viewModel.loading.value = false
        }
    }
}
