/*
 * Wraps one getTrashFoldersList call in a callable object. Success stores response.data in
 * trashFolders, and failure hands the error, with pageCount and toastMessage, to ApiErrorHandler.
 */
package archive.viewmodel

import androidx.lifecycle.MutableLiveData
import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

/**
 * Fetches the trashed folders for directoryId into trashFolders. The loading flag is only touched
 * when loading is true.
 */
class TrashFoldersFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val directoryId: String
) {
    suspend operator fun invoke() {
        if (loading) viewModel.loading.setValue(true)
        when (val response = viewModel.repository.getTrashFoldersList(directoryId)) {
            is Result.Success -> {
                // Loading is cleared before the folders are published. The cast below to
                // MutableLiveData<Any?> accepts response.data whatever trashFolders' declared
                // element type is.
                if (loading) viewModel.loading.setValue(false)
                (viewModel.trashFolders as MutableLiveData<Any?>).setValue(response.data)
            }
            is Result.Error -> {
                if (loading) viewModel.loading.setValue(false)
                ApiErrorHandler(response, viewModel.pageCount,notifyUi = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
