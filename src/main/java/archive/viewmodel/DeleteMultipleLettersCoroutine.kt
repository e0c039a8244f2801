package archive.viewmodel

import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.state.StringUtils.orFalse
import app.state.ResultState

/**
 * Deletes the selected letters or folders.
 *
 * Result handler semantics:
 *   - Success + letter: mark the letter's selectedDeleteObject entry as SUCCESS, post detail.
 *   - Success + folder data: post the position to unreadCount for the current folder,
 *     or to count if a position is available.
 *   - Success without folder data: "multi_select_delete_letter_folder_success".
 *   - Error + letter: drop selectedDeleteObject entry (regardless of errorId);
 *     - errorId == "document.is.deleted" → messageLive(letterboxModel.id)
 *     - otherwise → ApiErrorHandler
 *   - Error + folder:
 *     - folder data + 403 + "trusted.user.can.not.delete.folder" → "trusted_user_can_not_delete_folder"
 *     - otherwise → ApiErrorHandler
 * Finally, the loader is hidden after the when.
 */
suspend fun ArchiveViewModel.deleteMultipleLettersCoroutine(
    isShowLoader: Boolean,
    request: DeleteMultipleLetterRequest,
    folderId: String,
    isLetter: Boolean,
    lock: Any,
    letterboxModel: LetterboxModel?,
    archiveBrandedUnbrandedFolderData: ArchiveBrandedUnbrandedFolderData?,
) {
    if (isShowLoader) loading.value = true
    val result = repository.callDeleteMultiSelectLetterAndFolder(request, folderId)
    when (result) {
        is Result2.Success -> {
            if (isLetter) {
                // selectedDeleteObject is shared through ArchiveViewModel. Concurrent deletes must
                // pass the same lock, or these updates can race.
                synchronized(lock) {
                    val index = ArchiveViewModel.progressList.indexOfFirst {
                        it.first == letterboxModel?.id.toString()
                    }
                    if (index != -1) {
                        // The letter id is kept and only the state slot changes, to SUCCESS.
                        val (processId, _) = ArchiveViewModel.progressList[index]
                        ArchiveViewModel.progressList[index] = processId to ResultState.SUCCESS.toString()
                    }
                }
                letterDetail.value = letterboxModel
            } else {
                if (archiveBrandedUnbrandedFolderData != null) {
                    if (archiveBrandedUnbrandedFolderData.isCurrentFolder.orFalse()) {
                        unreadCount.value = archiveBrandedUnbrandedFolderData.position
                    } else if (archiveBrandedUnbrandedFolderData.isPositionAvailable.orFalse()) {
                        count.value = archiveBrandedUnbrandedFolderData.position
                    }
                } else {
                    toastMessage.value = "multi_select_delete_letter_folder_success"
                }
            }
        }

        is Result2.Error -> {
            if (isLetter) {
                synchronized(lock) {
                    // Removes every entry for this letter, not only the first match as on success.
                    ArchiveViewModel.progressList.removeIf {
                        it.first == letterboxModel?.id.toString()
                    }
                }
                val errorId = result.errorId
                // A letter that is already deleted is reported through messageLive with its id
                // instead of through the generic handler.
                if (errorId == "document.is.deleted") {
                    messageLive.value = letterboxModel?.id.toString()
                } else {
                    ApiErrorHandler(
                        result,
                        errorMessageId = pageCount,
                        notifyUi = toastMessage,
                    )
                }
            } else {
                val errCode = result.code
                val errorId = result.errorId
                // The trusted-user message needs folder data, a 403 code and that exact errorId.
                // Any other folder error goes to ApiErrorHandler.
                if (archiveBrandedUnbrandedFolderData != null &&
                    errCode == 403 &&
                    errorId.isNullOrEmpty().not() &&
                    errorId == "trusted.user.can.not.delete.folder"
                ) {
                    toastMessage.value = "trusted_user_can_not_delete_folder"
                } else {
                    ApiErrorHandler(
                        result,
                        errorMessageId = pageCount,
                        notifyUi = toastMessage,
                    )
                }
            }
        }
    }

    // Runs after either branch, so the loader is hidden once the result is handled.
    if (isShowLoader) loading.value = false
}
