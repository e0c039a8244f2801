/*
 * Makes one document public through the repository, sending both documentId and secondaryId. On
 * success only documentId is posted to _deleteData. On failure the result goes to ErrorHandler
 * with _errorData and the context.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

internal class SetDocumentPublic(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val documentId: String,
    private val secondaryId: String
) {
    suspend fun execute() {

        if (showLoading) viewModel._loadingData.value = true

        when (val result = viewModel.repository.setDocumentPublic(documentId, secondaryId)) {
            is ApiResult.Success -> {
                // Clears the loading flag even when showLoading is false.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                viewModel._deleteData.value = documentId
            }

            is ApiResult.Failure -> {
                // The loading flag is cleared on failure too, before the error is handled.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                ErrorHandler(result, viewModel._errorData, context = viewModel.context)
            }
        }
    }
}
