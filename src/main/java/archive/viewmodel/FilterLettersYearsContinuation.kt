/*
 * Fetches the years offered for filtering letters, saves them in SecurePreferences2 as a single
 * string, then posts a success key to toastMessage. Loading is raised only when showLoading is
 * set, but both outcomes clear it whatever showLoading holds.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2

class FilterLettersYearsContinuation(
    private val showLoading: Boolean,
    private  val viewModel: ArchiveViewModel
)
{
    suspend fun execute() {
        if (showLoading) viewModel.loading.value = true

        val result = viewModel.repository.getFilterLetterYears()
        when (result) {
            is Result.Success -> {
                // Stored as plain comma-separated text without the list brackets
                val value: String = if (result.data.isNotEmpty()) {
                    // For years [2021, 2022], toString gives "[2021, 2022]" and the replacements
                    // leave "2021, 2022".
                    result.data.toString().replace("[", "").replace("]", "")
                } else {
                    ""
                }
                // An empty list is stored as an empty string, the same result that stripping "[]"
                // would give.
                SecurePreferences2.setYearListValue("" + value)
                viewModel.toastMessage.value = "get_year_list_success"
                viewModel.loading.value = false
            }

            is Result.Error -> {
                viewModel.loading.value= false

                ApiErrorHandler(result, viewModel.pageCount,
                    false, viewModel.toastMessage)

            }        }.exhaustive
    }
}
