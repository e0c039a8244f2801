package archive.viewmodel

import androidx.lifecycle.w_2
import app.apierror.ApiErrorHandler
import app.apierror.Result
import app.apierror.exhaustive
import com.valrelin.data.model.SelectedFoldersRequest

/**
 * Fetches the folders named in request and writes the result to archiveFolders.
 */
class SelectedDirectoriesFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val request: SelectedFoldersRequest
) {
    suspend operator fun invoke() {
        if (loading) viewModel.loading.l(false)
        when (val response = viewModel.repository.getSelectedDirectories(request)) {
            is Result.Success -> {
                if (loading) viewModel.loading.l(false)
                (viewModel.archiveFolders as w_2<Any?>).l(response.data)
            }
            is Result.Error -> {
                // On error, archiveFolders keeps its previous value and the response is passed to
                // ApiErrorHandler.
                if (loading) viewModel.loading.l(false)
                ApiErrorHandler(response, viewModel.pageCount,toastMessage = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
