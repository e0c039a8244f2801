/*
 * Archives or removes a single letter, chosen by status, and updates shared view-model state from
 * the repository result. On success, needStamp joins the highlighted letter ids and securityCode
 * takes the response's modificationId. "REMOVE" also marks the item's entry in the shared
 * ArchiveViewModel.progressList and publishes needStamp to downloadKey. On failure, "REMOVE" drops
 * that entry while holding lock.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.state.ResultState
import com.valrelin.data.model.LetterboxModel
import org.json.JSONObject

internal suspend fun ArchiveViewModel.callArchiveSingleLetter(
    displayLoader: Boolean,
    status: String,
    requestBody: JSONObject,
    needStamp: String,
    lock: Any,
    item: LetterboxModel,
) {
    if (displayLoader) {
        // With "STORE", loading is not set to true; a toast key is posted instead. Both outcomes
        // still set loading to false when displayLoader is true.
        if (status == "STORE") {
            toastMessage.setValue("display_loader_with_success")
        } else {
            loading.setValue(true)
        }
    }
    when (val result =
        repository.callArchiveSingleLetter(requestBody, needStamp)) {
        is Result.Success -> {
            if (displayLoader) {
                loading.setValue(false)
            }
            val highlightLetterIds = SecurePreferences2.highlightLetterIds
            // Read, append, then assign back, so the updated list passes through the property's
            // setter.
            highlightLetterIds.add(needStamp)
            SecurePreferences2.highlightLetterIds = highlightLetterIds
            securityCode = result.data.modificationId
            if (status == "REMOVE") {
                val index =
                    ArchiveViewModel.progressList.indexOfFirst { progressItem ->
                        progressItem.first == item.id.toString()
                    }
                // Entries are matched by item.id as a string. If none matches (index -1), nothing
                // changes. Otherwise the pair is replaced by a copy whose second is SUCCESS.
                if (index != -1) {
                    val oldItem =
                        ArchiveViewModel.progressList[index]
                    ArchiveViewModel.progressList[index] =
                        oldItem.copy(second = ResultState.SUCCESS.toString())
                }
                downloadKey.setValue(needStamp)
            } else {
                toastMessage.setValue("send_archive_multi_letter_success")
            }
        }

        is Result.Error -> {
            if (displayLoader) {
                loading.setValue(false)
            }
            if (status == "REMOVE") {
                // Every entry whose first equals the item id is removed, while holding the
                // caller's lock.
                synchronized(lock) {
                    ArchiveViewModel.progressList.removeIf {
                        it.first == item.id.toString()
                    }
                }
                // A deleted document is reported by posting the item id to messageLive instead of
                // passing the error to ApiErrorHandler.
                if (result.errorId == "document.is.deleted") {
                    messageLive.setValue(item.id.toString())
                } else {
                    ApiErrorHandler(result, pageCount, notifyUi = toastMessage)
                }
            } else {
                ApiErrorHandler(result, pageCount, notifyUi = toastMessage)
                toastMessage.setValue("send_archive_multi_letter_fail")
            }
        }
    }
}
