/*
 * Archives one letter into a parent folder through the repository, then updates the loader, status
 * and shared state according to forwardType. For "REMOVE", the letter's entry in
 * ArchiveViewModel.deleteStatuses is marked SUCCESS on success or removed on failure, inside the
 * caller-supplied lock. Other types post a multi-letter success or fail status.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.StorageLetterActionResponse
import com.valrelin.utilities.helper.DeleteLetterStatus
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import network.ApiResult
import network.ErrorHandler
import q30.b_2

suspend fun ArchiveViewModel.callArchiveSingleLetter(
    showLoader: Boolean,
    forwardType: String,
    modifyLetter: b_2?,
    parentFolderId: String,
    lock: Any,
    letter: LetterboxModel
) {
    // The else belongs to the inner if. With the loader requested, "STORE" posts a
    // loader-with-success status instead of switching the loader on, and every other type switches
    // the loader on.
    if (showLoader) if (forwardType == "STORE") statusData()
        .m("display_loader_with_success")
    else loaderData().m(true)
    val result = repository.archiveSingleLetter(modifyLetter, parentFolderId)
    when (result) {
        is ApiResult.Success -> {
            if (showLoader) loaderData().m(false)
            // The list is assigned back after the add, so the change goes through the preference
            // property's setter.
            val list = UserSharedPreference.highlightLetterIds
            list.add(parentFolderId)
            UserSharedPreference.highlightLetterIds = list
            // The response is cast to StorageLetterActionResponse, and its modificationId becomes
            // the new parent folder id.
            setParentFolderId((result.data as StorageLetterActionResponse).modificationId)
            if (forwardType == "REMOVE") {
                synchronized(lock) {
                // Entries are (letter id, status) pairs. A letter with no entry is left untouched.
                val index = ArchiveViewModel.deleteStatuses.indexOfFirst { it.first == letter.id.toString() }
                if (index != -1) {
                    val (id, _) = ArchiveViewModel.deleteStatuses[index]
                    ArchiveViewModel.deleteStatuses[index] =
                        id to DeleteLetterStatus.SUCCESS.toString()
                }
                }
                letterDetailData.m(parentFolderId)
            } else {
                statusData().m("send_archive_multi_letter_success")
            }
        }

        is ApiResult.Failure -> {
            if (showLoader) loaderData().m(false)
            if (forwardType == "REMOVE") {
                // The shared delete status list is guarded by the caller's lock
                synchronized(lock) {
                    ArchiveViewModel.deleteStatuses.removeIf(matchesLetterId(letter))
                }
                // A "document.is.deleted" error sends the letter id to searchResultData instead of
                // going to ErrorHandler.
                if (result.errorCode == "document.is.deleted") {
                    searchResultData.m(letter.id.toString())
                } else {
                    ErrorHandler(result, errorData(), statusLiveData = statusData())
                }
            } else {
                ErrorHandler(result, errorData(), statusLiveData = statusData())
                statusData().m("send_archive_multi_letter_fail")
            }
        }
    }
}
