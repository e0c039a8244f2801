package archive.viewmodel

import androidx.lifecycle.w_2
import app.apierror.ApiErrorHandler
import app.apierror.Result

/**
 * Passes shortCode, page, search, order and getAction to getUnbrandedFolderList and writes the
 * result to unbrandedFolders.
 */
class UnbrandedFolderListFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val shortCode: String,
    private val page: String,
    private val search: String,
    private val order: String,
    private val getAction: Boolean
) {
    suspend operator fun invoke() {
        // Progress here goes through successState rather than loading, so observers of loading see
        // nothing from this fetch.
        if (loading) viewModel.successState.l(true)
        when (val response = viewModel.repository.getUnbrandedFolderList(shortCode,page,search,order,getAction)) {
            is Result.Success -> {
                if (loading) viewModel.successState.l(false)
                (viewModel.unbrandedFolders as w_2<Any?>).l(response.data)
            }
            is Result.Error -> {
                if (loading) viewModel.successState.l(false)
                ApiErrorHandler(response,viewModel.pageCount,toastMessage = viewModel.toastMessage)
            }
        }
    }
}
