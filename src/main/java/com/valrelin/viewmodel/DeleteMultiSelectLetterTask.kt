/*
 * Deletes letters with one bulk request and reports the result in one of two ways. With
 * deleteEachFromList set, each call covers one letter and updates the shared deleteStatusList
 * under deleteEachSyncLock: success marks the entry SUCCESS, and failure drops the entry.
 * Otherwise only a single success event is posted, or the error handler runs.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.DeleteLetterStatus
import common.ApiResult
import common.ErrorHandler

internal suspend fun LetterBoxViewModel.deleteMultiSelectLetterTask(
    showLoading: Boolean,
    deleteMultipleLetterRequest: DeleteMultipleLetterRequest,
    deleteEachFromList: Boolean,
    deleteEachSyncLock: Any,
    letter: LetterboxModel?
) {
    if (showLoading) loadingLive.value = true
    when (val apiResult =
        repository.deleteMultipleLetters(requestBody = deleteMultipleLetterRequest)) {
        is ApiResult.Success -> {
            if (deleteEachFromList) {
                // deleteStatusList lives on the companion, so concurrent per-letter calls must
                // hold the same lock object while they find and replace entries.
                synchronized(deleteEachSyncLock) {
                    val list = LetterBoxViewModel.deleteStatusList
                    val index = list.indexOfFirst { it.first == letter?.id.toString() }
                    if (index != -1) {
                        list[index] = list[index].copy(second = DeleteLetterStatus.SUCCESS.toString())
                    }
                }
                physicalOrderLive.value = letter
            } else {
                eventLive.value = "multi_select_delete_letter_success"
            }
        }

        is ApiResult.Failure -> {
            if (deleteEachFromList) {
                synchronized(deleteEachSyncLock) {
                    LetterBoxViewModel.deleteStatusList.removeIf { it.first == letter?.id.toString() }
                }
                // A letter the server reports as already deleted goes to reminderDeletedLive
                // rather than to the general error handler.
                if (apiResult.errorCode == "document.is.deleted") {
                    reminderDeletedLive.value = letter?.id.toString()
                } else {
                    ErrorHandler(apiResult, context, eventLive = eventLive)
                }
            } else {
                ErrorHandler(apiResult, context, eventLive = eventLive)
            }
        }
    }
    if (showLoading) loadingLive.value = false
}
