/*
 * Runs one paged sub-folder search inside a folder through the view model's repository and
 * publishes the outcome to the view model's holders. The loading flag is raised before the suspend
 * call and lowered in both branches only when showLoading is true.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

internal class SearchArchiveFolderSubFolderList(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val folderId: String,
    private val query: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend fun execute() {
        if (showLoading) viewModel._loadingData.value = true

        // page and pageSize pass to the repository unchanged. The value of this when is handed on
        // to ResultDispatcher.
        when (val result = viewModel.repository.searchArchiveFolderSubFolders(folderId, query, page, pageSize)) {
            is ApiResult.Success -> {
                if (showLoading) viewModel._loadingData.value = false
                // The search result goes to _filterTypesData as returned.
                viewModel._filterTypesData.value = result.data
            }

            is ApiResult.Failure -> {
                if (showLoading) viewModel._loadingData.value = false
                ErrorHandler(result, viewModel._errorData, context = viewModel.context)
            }

        }.let {
            // Receives whatever the taken branch evaluates to. On failure that is the ErrorHandler
            // just built.
            ResultDispatcher.dispatch(it)
        }
    }
}
