/*
 * Restores the letters and folders held in the shared LibConstants selection maps for one folder.
 * It builds the request from the keys of those maps and posts a success or fail toast key once the
 * repository answers.
 */
package archive.viewmodel

import com.valrelin.data.model.RestoreMultipleLettersAndFolders
import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.exhaustive
import com.valrelin.utilities.helper.LibConstants

suspend fun ArchiveViewModel.restoreMultipleFoldersCoroutine(
    isShowLoader: Boolean,
    folderId: String
) {
    if (isShowLoader) toastMessage.value = "display_loader_with_success"

    val letterIds: List<String> =
        LibConstants.multiLetterSelectedList.keys.toList().map { it ?: "" }
    val brandedFolderIds: List<String> =
        LibConstants.multiTrashFolderSelectedList.keys.toList().map { it ?: "" }.filter { it != "" }
    // Null keys become empty strings. Letter ids keep those empty strings, while both folder lists
    // drop them. This list also drops "-1", so the keys "-1", "b" and null give ["b"].
    val unbrandedFolderIds: List<String> =
        LibConstants.archiveSelectedFolderList.keys.toList().map { it ?: "" }.filter { it != "-1" && it != "" }

    // The trash folders go back as the restored folders, the picked folders are the destination.
    val request = RestoreMultipleLettersAndFolders(
        letterIds = letterIds.toMutableList(),
        customFolderIds = brandedFolderIds.toMutableList(),
        destinationDirectoryIds = unbrandedFolderIds.toMutableList(),
    )

    val result = repository.restoreMultipleLettersAndFolders(folderId, request)
    when (result) {
        is Result2.Success -> {
            if (isShowLoader) loading.value = false
            toastMessage.value = "restore_multi_letter_folder_success"
        }

        is Result2.Error -> {
            if (isShowLoader) loading.value = false
            ApiErrorHandler(result, errorMessageId = pageCount, notifyUi = toastMessage)
            // The fail key is posted after the handler has run, so both reach toastMessage in that
            // order.
            toastMessage.value = "restore_multi_letter_folder_fail"
        }
    }.exhaustive
}
