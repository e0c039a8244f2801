/*
 * Fetches a folder's unbranded list for a customer, folder and database from the repository.
 * Success data goes to brandedLetterListData and failures to ErrorHandler.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

internal suspend fun ArchiveViewModel.getUnbrandedFolderList(
    showLoader: Boolean,
    customerId: String,
    apiKey: String,
    folderId: String,
    databaseId: String,
    swarfing: Boolean
) {
    if (showLoader) senderRoomsData.m(true)
    val response = repository.getUnbrandedFolderList(customerId, apiKey, folderId, databaseId, swarfing)
    when (response) {
        is ApiResult.Success -> {
            // Both branches pass false whenever true was passed before the request, so the loader
            // calls pair up on either outcome.
            if (showLoader) senderRoomsData.m(false)
            brandedLetterListData.m(response.data)
        }

        is ApiResult.Failure -> {
            if (showLoader) senderRoomsData.m(false)
            ErrorHandler(response, errorData, statusData = actionStatusData)
        }
    }
}
