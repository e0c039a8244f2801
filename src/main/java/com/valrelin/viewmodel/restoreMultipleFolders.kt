/*
 * Asks the repository to restore the given folder ids and reports the outcome on actionStatusData
 * as a success or fail status string. With multiFolder set, a loader status is posted first and
 * showLoaderData gets false on both branches.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

internal suspend fun ArchiveViewModel.restoreMultipleFolders(
    multiFolder: Boolean,
    customerId: String,
    apiKey: String,
    folderIds: ArrayList<String>
) {
    if (multiFolder) actionStatusData.m("display_loader_with_success")
    val response = repository.restoreMultipleFolders(customerId, apiKey, folderIds)
    ResultDispatcher.exhaustive(when (response) {
        is ApiResult.Success -> {
            if (multiFolder) showLoaderData.m(false)
            actionStatusData.m("restore_multi_letter_folder_success")
        }

        is ApiResult.Failure -> {
            if (multiFolder) showLoaderData.m(false)
            ErrorHandler(response, errorData, statusData = actionStatusData)
            // The fail status is written after ErrorHandler is called, not before.
            actionStatusData.m("restore_multi_letter_folder_fail")
        }
    })
}
