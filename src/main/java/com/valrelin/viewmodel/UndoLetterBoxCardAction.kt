/*
 * Asks the repository to undo a letterbox card's deletion and updates shared view-model state from
 * the result. Both outcomes clear the loader, edit a list under listLock and publish the card. The
 * value of either branch then goes to ResultDispatcher.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler
import common.ResultDispatcher

// Undoes the deletion of a letter box card and drops it from the cached list guarded by listLock
suspend fun ArchiveViewModel.undoLetterBoxCard(
    showApiLoader: Boolean,
    item: LetterboxModel,
    listLock: Any
) {

    if (showApiLoader) docLoadingData.value = true
    // The tenant id is asserted non-null, so a call with no stored tenant id throws before any
    // request is sent.
    val apiResponse = repository.undoLetterBoxCardDeletion(
        UserSharedPreference.getTenantId()!!,
        item.id.toString()
    )
    val result = when (apiResponse) {
        is ApiResult.Success -> {
            if (showApiLoader) docLoadingData.value = false
            synchronized(listLock) {
                ArchiveViewModel.getLetterboxList().removeIf { it.id == item.id }
            }
            getMoveFolderData().value = item
            Unit
        }

        is ApiResult.Failure -> {
            if (showApiLoader) docLoadingData.value = false
            synchronized(listLock) {
                // On failure, whole month groups are dropped rather than single cards: any month
                // that contains a card with this id is removed.
                getMonthList().removeIf { monthlyItem ->
                    monthlyItem.letterboxModel.any { it.id == item.id }
                }
            }
            getRestoreData().value = item

            ErrorHandler(
                apiResponse,
                errorSource,
                _message = messageData
            )
        }
    }
    ResultDispatcher.dispatch(result)

}
