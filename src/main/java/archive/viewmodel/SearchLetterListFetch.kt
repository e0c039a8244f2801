package archive.viewmodel

import androidx.lifecycle.MutableLiveData
import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

/**
 * Runs one letter search with the given filters and writes the result to searchResult. The loading
 * flag is only touched when the caller passed loading = true.
 */
class SearchLetterListFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val letterTypes: String,
    private val docNoFrom: String,
    private val docNoTo: String,
    private val letterNoFrom: String,
    private val letterNoTo: String,
    private val startDate: String,
    private val endDate: String,
    private val destSid: Int,
    private val statusSid: Int,
    private val cc: Boolean,
    private val bcc: Boolean,
    private val drafts: Boolean,
    private val templates: Boolean
) {
    suspend operator fun invoke() {
        if (loading) viewModel.loading.setValue(true)
        when (val response = viewModel.repository.getSearchLetterList(
            letterTypes, docNoFrom, docNoTo, letterNoFrom, letterNoTo, startDate, endDate,
            destSid, statusSid, cc, bcc, drafts, templates
        )) {
            is Result.Success -> {
                if (loading) viewModel.loading.setValue(false)
                (viewModel.searchResult as MutableLiveData<Any?>).setValue(response.data)
            }
            is Result.Error -> {
                if (loading) viewModel.loading.setValue(false)
                // On error, searchResult keeps its previous value and the response goes to
                // ApiErrorHandler along with pageCount and toastMessage.
                ApiErrorHandler(response, viewModel.pageCount, notifyUi = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
