/*
 * Feeds each fetched me-data Resource into the view model's mutableUiState, and every branch
 * clears isLoading. On success the data is stored, but a present blood type is first replaced by
 * whatever findValueByCode returns for its code. Any result whose isSuccess is false only clears
 * the loading flag and leaves the previous data in place.
 */
package ch.klara.ehealth.app.presentation.me

import medata.MeDataModel
import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource as Resource2
import timber.log.Timber

// ── fetchMeData collector + handler ─────────────────────────────────────────

internal class MeDataFetchCollector(
    private val viewModel: MeDataViewModel,
) : FlowCollector<Resource2<MeDataModel>> {
    /**
     * Each value the fetch flow emits goes straight to handleResult, so collecting and calling
     * handleResult directly behave the same.
     */
    override suspend fun emit(value: Resource2<MeDataModel>) {
        handleResult(value)
    }

    suspend fun handleResult(result: Resource2<MeDataModel>) {
        Timber.i("meData fetchMeData: $result")
        if (result.isSuccess) {
            // A success is expected to carry data; a null here throws before the state is touched.
            val meData = result.data!!
            if (meData.bloodType != null) {
                // A null code is looked up as an empty string instead of skipping the lookup.
                val bloodType = viewModel.findValueByCode(meData.bloodType!!.code ?: "")
                viewModel.mutableUiState.emit(
                    viewModel.mutableUiState.value.copy(
                        data = meData.copy(bloodType = bloodType),
                        isLoading = false
                    )
                )
            } else {
                viewModel.mutableUiState.emit(
                    viewModel.mutableUiState.value.copy(
                        data = result.data,
                        isLoading = false
                    )
                )
            }
        } else {
            viewModel.mutableUiState.emit(
                viewModel.mutableUiState.value.copy(isLoading = false)
            )
        }
    }
}
