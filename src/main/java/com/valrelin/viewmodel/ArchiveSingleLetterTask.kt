/*
 * Sends an archive request for one letter and reports the outcome to observers. On success it
 * records the letter as highlighted and keeps the returned modification id; on failure it passes
 * the error to ErrorHandler and then posts the fail event.
 */
package com.valrelin.viewmodel

import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler
import json.JsonObject

internal suspend fun LetterBoxViewModel.archiveSingleLetterTask(
    showLoading: Boolean,
    request: JsonObject,
    letterId: String
) {
    if (showLoading) loadingLive.value = true
    when (val apiResult = repository.archiveSingleLetter(request, letterId)) {
        is ApiResult.Success -> {
            if (showLoading) loadingLive.value = false
            // The stored highlight ids are read, appended to and written back whole.
            val list = UserSharedPreference.getHighlightLetterIds()
            list.add(letterId)
            UserSharedPreference.setHighlightLetterIds(list)
            selectedValue = apiResult.data.modificationId
            eventLive.value = "send_archive_multi_letter_success"
        }

        is ApiResult.Failure -> {
            if (showLoading) loadingLive.value = false
            ErrorHandler(apiResult, context, eventLive = eventLive)
            eventLive.value = "send_archive_multi_letter_fail"
        }
    }
}
