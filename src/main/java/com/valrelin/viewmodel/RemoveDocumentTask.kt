/*
 * Removes a letter from one archive folder and keeps what is needed to undo it. The folder is
 * first added to archiveFolderList with a null modification id. A successful REMOVE fills in the
 * id the server returns, which undoRemoveDocumentTask later reads, and makes the folder's undo
 * control visible.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.ArchiveFolderData
import common.ApiResult
import common.ErrorHandler
import json.IdListValue
import json.JsonObject

internal suspend fun LetterBoxViewModel.removeDocumentTask(
    showLoading: Boolean,
    folder: ArchiveFolderData,
    letterId: String
) {
    if (showLoading) loadingLive.value = true
    archiveFolderList.add(Pair(folder, null))
    val request = JsonObject()
    request.put("action", "REMOVE")
    request.put("destinationDirectoryIds", IdListValue(arrayListOf(folder.id)))

    when (val apiResult = repository.archiveSingleLetter(request, letterId)) {
        is ApiResult.Success -> {
            // Without a modification id there is nothing to undo, so the method stops after
            // clearing loading.
            val modificationId = apiResult.data.modificationId ?: run {
                if (showLoading) loadingLive.value = false
                return
            }
            val list = archiveFolderList
            val index = list.indexOfFirst { it.first.id == folder.id }
            if (index == -1) {
                if (showLoading) loadingLive.value = false
                return
            }
            list[index] = list[index].copy(second = modificationId)
            folder.undoVisible = true
            reminderCreatedLive.value = folder
        }

        is ApiResult.Failure -> {
            // An already-deleted document still shows undo on the folder, even though no
            // modification id is stored.
            if (apiResult.errorCode == "document.is.deleted") {
                folder.undoVisible = true
                reminderCreatedLive.value = folder
            } else {
                ErrorHandler(apiResult, context, eventLive = eventLive)
            }
        }
    }
    if (showLoading) loadingLive.value = false
}
