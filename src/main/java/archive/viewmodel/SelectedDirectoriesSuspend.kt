/*
 * Requests the folders described by a SelectedFoldersRequest and publishes them on the
 * LetterBoxViewModel. Unlike its neighbours it uses setValue, which LiveData allows only on the
 * main thread, so it must be called there.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.exhaustive
import com.valrelin.data.model.SelectedFoldersRequest

internal suspend fun selectedDirectoriesSuspend(
    showLoading: Boolean,
    viewModel: LetterBoxViewModel,
    selectedFoldersRequest: SelectedFoldersRequest
) {
    if (showLoading)
        viewModel.loading.setValue(true)

    when (val result = viewModel.repository.getSelectedDirectories(selectedFoldersRequest)) {

        is Result2.Success -> {
            // The loader is cleared before the data is set, so observers see loading end before
            // the folder update arrives.
            if (showLoading)
                viewModel.loading.setValue(false)
            viewModel.archiveFoldersUpdateLiveData.setValue(result.data)
        }

        is Result2.Error -> {
            // The loader is cleared here too, so a failed request does not leave it showing.
            if (showLoading)
                viewModel.loading.setValue(false)

            ApiErrorHandler(
                result,
                errorMessageId = viewModel.pageCount,
                notifyUi = viewModel.toastMessage
            )
        }
    }.exhaustive
}
