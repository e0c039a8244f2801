/*
 * Fetches the letter types offered for filtering, saves them in SecurePreferences2 as a single
 * string, then posts a success key to toastMessage. Loading is raised only when showLoading is
 * set, but both outcomes clear it whatever showLoading holds.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2

class FilterLettersTypeContinuation(
    private val showLoading: Boolean,
    private  val viewModel: ArchiveViewModel
    )

{
   suspend fun execute() {
        if (showLoading) viewModel.loading.value = true

        val result = viewModel.repository.getFilterLetterTypes()
        when (result) {
            is Result.Success -> {
                // Stored as plain comma-separated text without the list brackets
                val value: String = if (result .data.isNotEmpty()) {
                    // For a list ["A", "B"], toString gives "[A, B]" and the replacements leave
                    // "A, B", so the stored separator includes a space.
                    result.data.toString().replace("[", "").replace("]", "")
                } else {
                    ""
                }
                // An empty list is stored as an empty string, the same result that stripping "[]"
                // would give.
                SecurePreferences2.setTypeList("" + value)
                viewModel.toastMessage.value = "get_type_list_success"
                viewModel.loading.value = false
            }

            is Result.Error -> {
                viewModel.loading.value = false

                ApiErrorHandler(result, viewModel.pageCount,
                    false, viewModel.toastMessage)

            }        }.exhaustive
    }
}
