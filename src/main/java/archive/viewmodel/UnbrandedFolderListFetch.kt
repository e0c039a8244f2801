package archive.viewmodel

import androidx.lifecycle.MutableLiveData
import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result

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
        if (loading) viewModel.successState.setValue(true)
        when (val response = viewModel.repository.getUnbrandedFolderList(shortCode,page,search,order,getAction)) {
            is Result.Success -> {
                if (loading) viewModel.successState.setValue(false)
                (viewModel.unbrandedFolders as MutableLiveData<Any?>).setValue(response.data)
            }
            is Result.Error -> {
                if (loading) viewModel.successState.setValue(false)
                ApiErrorHandler(response,viewModel.pageCount,notifyUi = viewModel.toastMessage)
            }
        }
    }
}
