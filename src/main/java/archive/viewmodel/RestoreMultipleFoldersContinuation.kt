/*
 * Restores a list of folders through the repository and reports the result as toast keys. When
 * displayLoader is true, a loader toast key is posted before the call rather than setting loading.
 * Both outcomes then set loading to false.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

internal suspend fun ArchiveViewModel.restoreMultipleFolders(
    displayLoader: Boolean,
    folderOrLetter: String,
    folder: String,
    list: ArrayList<String>,
) {
    if (displayLoader) {
        toastMessage.setValue("display_loader_with_success")
    }
    when (val result =
        repository.restoreMultipleFolders(folderOrLetter, folder, list)) {
        is Result.Success -> {
            if (displayLoader) {
                loading.setValue(false)
            }
            toastMessage.setValue("restore_multi_letter_folder_success")
        }

        is Result.Error -> {
            if (displayLoader) {
                loading.setValue(false)
            }
            ApiErrorHandler(result, pageCount, notifyUi = toastMessage)
            // The fail key is set after ApiErrorHandler runs, so it is the last value this
            // function gives toastMessage.
            toastMessage.setValue("restore_multi_letter_folder_fail")
        }
    }.exhaustive
}
