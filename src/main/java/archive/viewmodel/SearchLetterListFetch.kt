/*
 * Runs one letter search through the repository and publishes the outcome on the view model. Hits
 * go to searchResult, and failures go to ApiErrorHandler with pageCount and toastMessage. Each
 * instance holds one query's parameters and runs when it is invoked.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

class SearchLetterListFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val searchText: String,
    private val tags: String,
    private val years: String,
    private val months: String,
    private val types: String,
    private val sortField: String,
    private val sortMode: String,
    private val from: Int,
    private val size: Int,
    private val isStored: Boolean,
    private val includeDeleted: Boolean,
    private val isFromLetterBoxActivity: Boolean,
    private val isFromTrash: Boolean
) {
    suspend operator fun invoke() {
        // The indicator is raised and lowered only when loading is true. LiveData setValue throws
        // unless invoke runs on the main thread.
        if (loading) viewModel.loading.setValue(true)
        when (val response = viewModel.repository.getSearchLetterList(
            searchText, tags, years, months, types, sortField, sortMode,
            from, size, isStored, includeDeleted, isFromLetterBoxActivity, isFromTrash
        )) {
            is Result.Success -> {
                // Loading is cleared before searchResult is set, so observers see loading false
                // before the new results arrive.
                if (loading) viewModel.loading.setValue(false)
                viewModel.searchResult.setValue(response.data)
            }
            is Result.Error -> {
                if (loading) viewModel.loading.setValue(false)
                ApiErrorHandler(response, viewModel.pageCount, notifyUi = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
