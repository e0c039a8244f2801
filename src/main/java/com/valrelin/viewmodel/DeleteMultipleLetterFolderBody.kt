/*
 * Sends one delete request for letters and folders through the repository and passes the result to
 * the view model's observable fields, with the loading flag raised before the call and cleared
 * after it. In multi-delete mode it changes the shared ArchiveViewModel.deleteStatuses list under
 * the caller's lock. On success it marks the letter's entry SUCCESS, and on failure it removes
 * that entry. Otherwise it posts a folder position or a success message key, and on failure it
 * maps one specific 403 message to its own key before falling back to ErrorHandler.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.AddressHelper.isTrue
import com.valrelin.utilities.helper.DeleteLetterStatus
import common.ApiResult
import common.ErrorHandler

internal suspend fun ArchiveViewModel.deleteMultipleLetterFolderBody(showLoading: Boolean, request: DeleteMultipleLetterRequest, folderId: String, isMultiDelete:Boolean = false, lock: Any, letterObj: LetterboxModel? = null, brandedUnbrandedFolderData: ArchiveBrandedUnbrandedFolderData? = null){
    if (showLoading) loadingData.postValue(true)
    when (val response = repository.deleteLettersAndFolders(request,folderId)) {
        is ApiResult.Success -> {
            if (isMultiDelete) {
                // deleteStatuses is shared across calls, so every concurrent multi-delete call
                // must pass the same lock object for these updates to exclude each other.
                synchronized(lock) {
                    // Searching the letter id in the delete statuses
                    val findIndex = ArchiveViewModel.deleteStatuses.indexOfFirst { it.first == letterObj?.id.toString() }

                    // If [findIndex] found then update its delete status to [SUCCESS]
                    if (findIndex != -1) {
                        // copy keeps the id in first and replaces only the status string.
                        ArchiveViewModel.deleteStatuses[findIndex] = ArchiveViewModel.deleteStatuses[findIndex].copy(second = DeleteLetterStatus.SUCCESS.toString())
                    }
                }
                // This is posted outside the lock, even when no status entry was found.
                downloadKeyListData.postValue(letterObj)
            } else {
              if (brandedUnbrandedFolderData != null){
                  // If this is the current folder, its position goes to multiSelectData; otherwise
                  // it goes to brandedFolderData only when a position is available, else nothing
                  // is posted.
                  if (brandedUnbrandedFolderData.isCurrentFolder.isTrue()){
                      multiSelectData.postValue(brandedUnbrandedFolderData.position)
                  } else {
                      if (brandedUnbrandedFolderData.isPositionAvailable.isTrue()){
                          brandedFolderData.postValue(brandedUnbrandedFolderData.position)
                      }
                  }
              } else {
                  messageData.postValue("multi_select_delete_letter_folder_success")
              }
            }
        }

        is ApiResult.Failure -> {
            if (isMultiDelete) {
                synchronized(lock) {
                    // Remove the item because its delete call failed
                    ArchiveViewModel.deleteStatuses.removeIf { it.first == letterObj?.id.toString() }
                }

                // The document is already deleted: report its id
                if (response.message == "document.is.deleted") {
                    searchResultData.postValue(letterObj?.id.toString())
                } else {
                    ErrorHandler(response, errorMessageData, messageData = messageData)
                }
            } else {
                if (brandedUnbrandedFolderData != null){
                    // Only a 403 with a non-empty message gets the special check; every other
                    // failure falls through to ErrorHandler.
                    if (response.code == 403 && !response.message.isNullOrEmpty()){
                        if (response.message == "trusted.user.can.not.delete.folder"){
                            messageData.postValue("trusted_user_can_not_delete_folder")
                        } else {
                            ErrorHandler(response, errorMessageData, messageData = messageData)
                        }
                    } else {
                        ErrorHandler(response, errorMessageData, messageData = messageData)
                    }
                } else {
                    ErrorHandler(response, errorMessageData, messageData = messageData)
                }
            }
        }
        else -> {}
    }
    // This runs after both outcomes and after the ignored result types, so a shown loading
    // indicator is cleared.
    if (showLoading) loadingData.postValue(false)
}
