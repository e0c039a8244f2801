/*
 * Raises and clears loading around the repository call only when loading is true, and sends
 * failures to ApiErrorHandler with pageCount and toastMessage.
 */
package archive.viewmodel

import androidx.lifecycle.MutableLiveData
import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

/**
 * Fetches trashed documents for directoryId, page and pageSize, and writes them to letterList.
 */
class TrashDocumentsFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val directoryId: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() {
        if (loading) viewModel.loading.setValue(true)
        when (val response = viewModel.repository.getTrashDocumentsList(directoryId, page, pageSize)) {
            is Result.Success -> {
                // The cast below to MutableLiveData<Any?> lets response.data be stored whatever
                // letterList's declared element type is, and that element type is not checked at
                // runtime.
                if (loading) viewModel.loading.setValue(false)
                (viewModel.letterList as MutableLiveData<Any?>).setValue(response.data)
            }
            is Result.Error -> {
                if (loading) viewModel.loading.setValue(false)
                ApiErrorHandler(response, viewModel.pageCount, notifyUi = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
