/*
 * Runs one folder-list request and signals progress through successState rather than loading, so
 * observers of loading see nothing from this fetch.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result

/**
 * Passes tenantId, parentId, sortField, sortMode and withTrash to getUnbrandedFolderList and writes the
 * result to unbrandedFolders.
 */
class UnbrandedFolderListFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val tenantId: String,
    private val parentId: String,
    private val sortField: String,
    private val sortMode: String,
    private val withTrash: Boolean
) {
    suspend operator fun invoke() {
        // When loading is true, successState is set true before the call and false after it on
        // both branches. It therefore marks a request in progress, not a successful one.
        if (loading) viewModel.successState.setValue(true)
        when (val response = viewModel.repository.getUnbrandedFolderList(tenantId,parentId,sortField,sortMode,withTrash)) {
            is Result.Success -> {
                if (loading) viewModel.successState.setValue(false)
                viewModel.unbrandedFolders.setValue(response.data)
            }
            is Result.Error -> {
                if (loading) viewModel.successState.setValue(false)
                ApiErrorHandler(response,viewModel.pageCount,notifyUi = viewModel.toastMessage)
            }
        }
    }
}
