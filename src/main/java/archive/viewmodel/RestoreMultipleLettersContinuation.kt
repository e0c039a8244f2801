package archive.viewmodel

import app.apierror.ApiErrorHandler
import apierror.Result
import apierror.exhaustive

internal suspend fun ArchiveViewModel.restoreMultipleLetters(
    displayLoader: Boolean,
    folderOrLetter: String,
    folder: String,
    list: ArrayList<String>,
) {
    // With displayLoader set, this posts a toast key rather than setting loading true, yet both
    // outcomes set loading false.
    if (displayLoader) {
        toastMessage.l("display_loader_with_success")
    }
    when (val result =
        repository.restoreMultipleLetters(folderOrLetter, folder, list)) {
        is Result.Success -> {
            if (displayLoader) {
                loading.l(false)
            }
            toastMessage.l("restore_multi_letter_folder_success")
        }

        is Result.Error -> {
            if (displayLoader) {
                loading.l(false)
            }
            ApiErrorHandler(result, pageCount, toastMessage = toastMessage)
            // Posted after ApiErrorHandler, so this fail key is the last value on toastMessage.
            toastMessage.l("restore_multi_letter_folder_fail")
        }
    }.exhaustive
}
