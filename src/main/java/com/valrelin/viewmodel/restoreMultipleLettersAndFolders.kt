/*
 * Builds a restore request from the key sets of shared LibConstants maps and can merge it into a
 * caller-supplied request. It then sends the request with the API key and maps the result to a
 * success or fail status on actionStatusData. A failure whose message marks a partial restore is
 * still treated as success.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.RestoreMultipleLettersAndFolders
import com.valrelin.utilities.helper.LibConstants
import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

internal suspend fun ArchiveViewModel.restoreMultipleLettersAndFolders(
    multiFolder: Boolean,
    restoreMultipleLettersAndFolders: RestoreMultipleLettersAndFolders?,
    apiKey: String
) {
    if (multiFolder) actionStatusData.m("display_loader_with_success")
    var request: RestoreMultipleLettersAndFolders?

    val letterIds = LibConstants.letterboxModels.keys.toList()
    // Letter ids keep empty strings, while folder and destination ids drop them.
    val validLetterIds = letterIds.map { it ?: "" }

    val folderIds = LibConstants.trashFolders.keys.toList()
    val validFolderIds = folderIds.map { it ?: "" }.filter { it != "" }

    val destinationDirectoryIds = LibConstants.archiveFolderCache.keys.toList()
    // The "-1" key is removed too, so keys [null, "-1", "7"] give ["7"].
    val validDestinationIds = destinationDirectoryIds.map { it ?: "" }.filter { it != "-1" && it != "" }

    request = RestoreMultipleLettersAndFolders(
        letterIds = validLetterIds,
        folderIds = validFolderIds,
        destinationDirectoryIds = validDestinationIds
    )

    // With no destinations left, stored is forced to true; otherwise it keeps its constructed
    // value.
    if (request.destinationDirectoryIds.isNullOrEmpty()) {
        request.stored = true
    }

    // A caller-supplied request takes over the computed stored flag and destinations
    if (restoreMultipleLettersAndFolders != null) {
        restoreMultipleLettersAndFolders.stored = request.stored
        restoreMultipleLettersAndFolders.destinationDirectoryIds = request.destinationDirectoryIds
        // The caller's object is changed in place and then sent, so its own letter and folder ids
        // replace the computed ones.
        request = restoreMultipleLettersAndFolders
    }

    val response = repository.restoreMultipleLettersAndFolders(apiKey, request)
    ResultDispatcher.exhaustive(when (response) {
        is ApiResult.Success -> {
            if (multiFolder) showLoaderData.m(false)
            actionStatusData.m("restore_multi_letter_folder_success")
        }

        is ApiResult.Failure -> {
            if (multiFolder) showLoaderData.m(false)
            // A partial restore is still reported as success
            if (response.message == "One or some folders or letters could not be restored") {
                // The match is on exact message text, so any change in wording sends the case to
                // the fail status.
                actionStatusData.m("restore_multi_letter_folder_success")
            } else {
                actionStatusData.m("restore_multi_letter_folder_fail")
            }
            // ErrorHandler still runs for the partial case, after the status is written.
            ErrorHandler(response, errorData, statusData = actionStatusData)
        }
    })
}
