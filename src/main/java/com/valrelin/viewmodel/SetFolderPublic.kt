/*
 * Makes one folder public through the repository. On success the folder id is posted to
 * _folderCreateData. On failure the result goes to ErrorHandler with _errorData and the context.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

internal class SetFolderPublic(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val folderId: String
) {
    suspend fun execute() {

        if (showLoading) viewModel._loadingData.value = true

        when (val result = viewModel.repository.setFolderPublic(folderId)) {
            is ApiResult.Success -> {
                // Clears the loading flag whether or not showLoading raised it.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                viewModel._folderCreateData.value = folderId
            }

            is ApiResult.Failure -> {
                // The loading flag is cleared on failure as well, whatever showLoading is.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                ErrorHandler(result, viewModel._errorData, context = viewModel.context)
            }
        }
    }
}
