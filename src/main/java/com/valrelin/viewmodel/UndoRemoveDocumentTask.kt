/*
 * Reverses an earlier REMOVE by sending UNDO_REMOVING with the modification id stored at index in
 * archiveFolderList. On success the folder's undo control is hidden and its entry is dropped.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.ArchiveFolderData
import common.ApiResult
import common.ErrorHandler
import json.JsonObject

internal suspend fun LetterBoxViewModel.undoRemoveDocumentTask(
    showLoading: Boolean,
    letterId: String,
    folder: ArchiveFolderData,
    index: Int
) {
    if (showLoading) loadingLive.value = true
    val request = JsonObject()
    request.put("action", "UNDO_REMOVING")
    request.put("modificationId", archiveFolderList[index].second)

    when (val apiResult = repository.archiveSingleLetter(request, letterId)) {
        is ApiResult.Success -> {
            folder.undoVisible = false
            reminderCreatedLive.value = folder
            val list = archiveFolderList
            // Entries are matched by folder id, not by index, so every entry for this folder is
            // cleared.
            list.removeIf { it.first.id == folder.id }
        }

        is ApiResult.Failure -> {
            ErrorHandler(apiResult, context, eventLive = eventLive)
        }
    }
    if (showLoading) loadingLive.value = false
}
