/*
 * Loads a brand's folder list for a tenant and search query from the view model's repository and
 * publishes it to brandedFolders. It raises and clears loadingState only when showLoading is set,
 * and passes failures to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import kotlinx.coroutines.delay

class BrandedFolderListContinuation(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val tenantId: String,
    private val brandId: String,
    private val query: String,
    ) {
    suspend fun execute() {
        if (showLoading) viewModel.loadingState.value = true

        val result = viewModel.repository.getBrandedFolderList(tenantId, brandId, query)
        when (result) {
            is Result.Success -> {
                if (showLoading) viewModel.loadingState.value = false
                // Suspends for 200 ms after loadingState is cleared, so observers see the loading
                // flag drop before the folder list arrives.
                delay(200)
                viewModel.brandedFolders.value = result.data
            }

            is Result.Error -> {
                if (showLoading) viewModel.loadingState.value = false
                ApiErrorHandler(result, viewModel.pageCount,
                    false, viewModel.toastMessage)
            }
        }     }
}
