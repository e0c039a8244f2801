/*
 * Copies one letter into the given archive folders by sending a COPY action with their ids, then
 * publishes the folder list on success.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.ArchiveFolderData
import common.ApiResult
import common.ErrorHandler
import json.IdListValue
import json.JsonObject

internal suspend fun LetterBoxViewModel.copyDocumentTask(
    showLoading: Boolean,
    letterId: String,
    list: List<ArchiveFolderData>
) {
    if (showLoading) loadingLive.value = true
    val request = JsonObject()
    request.put("action", "COPY")
    request.put("destinationDirectoryIds", IdListValue(list.map { it.id }))

    when (val apiResult = repository.archiveSingleLetter(request, letterId)) {
        is ApiResult.Success -> {
            letterReadLive.value = list
        }

        is ApiResult.Failure -> {
            ErrorHandler(apiResult, context, eventLive = eventLive)
        }
    }
    // Loading is cleared after either branch, so success and failure share one exit.
    if (showLoading) loadingLive.value = false
}
