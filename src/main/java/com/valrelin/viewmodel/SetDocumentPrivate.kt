/*
 * Asks the repository to make one document private and reports the outcome through the view model.
 * On success the document id is posted to _moveListData. On failure the result goes to
 * ErrorHandler with _errorData and the context.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

internal class SetDocumentPrivate(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val documentId: String
) {
    suspend fun execute() {

        if (showLoading) viewModel._loadingData.value = true

        when (val result = viewModel.repository.setDocumentPrivate(documentId)) {
            is ApiResult.Success -> {
                // This clears the loading flag whatever showLoading is, so the guarded line after
                // it writes the same false again.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                viewModel._moveListData.value = documentId
            }

            is ApiResult.Failure -> {
                // The loading flag is cleared on failure as well, so no error leaves it set.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                ErrorHandler(result, viewModel._errorData, context = viewModel.context)
            }
        }
    }
}
