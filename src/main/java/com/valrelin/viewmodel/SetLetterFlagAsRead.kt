/*
 * Marks one letter as read through the repository. On success the letter id is posted to
 * _sharedFoldersData, and the when's value is then passed to ResultDispatcher.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

internal class SetLetterFlagAsRead(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val letterId: String
) {
    suspend fun execute() {

        if (showLoading) viewModel._loadingData.value = true

        when (val result = viewModel.repository.markLetterAsRead(letterId)) {
            is ApiResult.Success -> {
                // Unlike some sibling calls, the loading flag is touched here only when
                // showLoading is true.
                if (showLoading) viewModel._loadingData.value = false
                viewModel._sharedFoldersData.value = letterId
            }

            is ApiResult.Failure -> {
                if (showLoading) viewModel._loadingData.value = false
                ErrorHandler(result, viewModel._errorData, context = viewModel.context)
            }

        }.let {
            // This gets Unit after a success and the ErrorHandler instance after a failure.
            ResultDispatcher.dispatch(it)
        }
    }
}
