/*
 * Makes one folder private through the repository. On success the folder id is posted to
 * _restoreFolderData. On failure the result goes to ErrorHandler with _errorData and the context.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

internal class SetFolderPrivate(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val folderId: String
) {
    suspend fun execute() {

        if (showLoading) viewModel._loadingData.value = true

        when (val result = viewModel.repository.setFolderPrivate(folderId)) {
            is ApiResult.Success -> {
                // Clears the loading flag whether or not showLoading raised it, so the guarded
                // line below only repeats it.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                viewModel._restoreFolderData.value = folderId
            }

            is ApiResult.Failure -> {
                // The loading flag is also cleared on failure, whatever showLoading is.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                ErrorHandler(result, viewModel._errorData, context = viewModel.context)
            }
        }
    }
}
