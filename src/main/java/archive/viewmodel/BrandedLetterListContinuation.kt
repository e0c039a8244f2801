/*
 * Fetches one page of a brand's letters, sorted and filtered by query, and publishes it to
 * letterboxList. The loading flag is raised and cleared only when showLoading is true, and errors
 * go to ApiErrorHandler with pageCount and toastMessage.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive

class BrandedLetterListContinuation(
    private  val showLoading: Boolean,
    private val  viewModel: ArchiveViewModel,
    private  val tenantId: String,
    private  val brandId: String,
    private  val page: Int,
    private  val pageSize: Int,
     private  val sort: String,
     private  val query: String,

    ) {
    suspend fun execute() {
        if (showLoading) viewModel.loading.value = true

        // page, pageSize, sort and query reach the repository exactly as given, with no range or
        // value checks here.
        val result = viewModel.repository.getBrandedLetterList(tenantId,brandId,page,pageSize,sort, query
            )
        when (result) {
            is Result.Success -> {
                if (showLoading) viewModel.loading.value = false
                viewModel.letterboxList.value = result.data
            }

            is Result.Error -> {
                if (showLoading) viewModel.loading.value = false
                ApiErrorHandler(result, viewModel.pageCount, false,
                    viewModel.toastMessage)
            }
        }.exhaustive
    }
}
