package archive.viewmodel

import androidx.lifecycle.w_2
import app.apierror.ApiErrorHandler
import app.apierror.Result
import app.apierror.exhaustive

/**
 * Fetches trashed documents for shortcode, action and simple, and writes them to letterList.
 */
class TrashDocumentsFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val shortcode: String,
    private val action: Int,
    private val simple: Int
) {
    suspend operator fun invoke() {
        if (loading) viewModel.loading.l(true)
        when (val response = viewModel.repository.getTrashDocumentsList(shortcode, action, simple)) {
            is Result.Success -> {
                if (loading) viewModel.loading.l(false)
                (viewModel.letterList as w_2<Any?>).l(response.data)
            }
            is Result.Error -> {
                // On error, letterList is left unchanged and the response is passed to
                // ApiErrorHandler.
                if (loading) viewModel.loading.l(false)
                ApiErrorHandler(response, viewModel.pageCount, toastMessage = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
