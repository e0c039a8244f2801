/*
 * Marks one letter unread through the repository, sending the caller's MarkUnreadLetterRequest
 * along with the id. On success the letter id is posted to _archiveListData. On failure the result
 * goes to ErrorHandler with _errorData and the context.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.MarkUnreadLetterRequest
import common.ApiResult
import common.ErrorHandler

internal class SetMarkUnReadLetters(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val letterId: String,
    private val request: MarkUnreadLetterRequest
) {
    suspend fun execute() {

        if (showLoading) viewModel._loadingData.value = true

        when (val result =
            viewModel.repository.markLetterUnread(letterId, request = request)) {
            is ApiResult.Success -> {
                // Clears the loading flag regardless of showLoading.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                viewModel._archiveListData.value = letterId
            }

            is ApiResult.Failure -> {
                // The loading flag is cleared on failure too, whatever showLoading is.
                viewModel._loadingData.value = false
                if (showLoading) viewModel._loadingData.value = false
                ErrorHandler(result, viewModel._errorData, context = viewModel.context)
            }
        }
    }
}
