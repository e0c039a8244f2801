/*
 * Runs a single detail request. On success it stores the returned letter in letterLive. On failure
 * it clears loading when showLoading was set and hands the error to ApiErrorHandler together with
 * pageCount and toastMessage.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result

/**
 * Fetches one letter's detail for tenantId and letterId; historyEntry is passed to the repository
 * unchanged.
 */
class LetterDetailContinuation(
    private val showLoading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val tenantId: String,
    private val letterId: String,
    private val historyEntry: Boolean,
    ) {
suspend fun execute()
    {
        if (showLoading) viewModel.loading.value = true

            // The call suspends until the repository answers, and the loading flag set above stays
            // true while it waits.
            val result = viewModel.repository.getLetterDetailData(
                tenantId, letterId,
                historyEntry
            )

        when (result)
            {
                is Result.Success -> {
                    viewModel.letterLive.value= result.data
                }
                is Result.Error -> {
                    if (showLoading) viewModel.loading.value = false
                    ApiErrorHandler(
                        result, viewModel.pageCount,
                        false, viewModel.toastMessage
                    )
                }
            }

    }
}
