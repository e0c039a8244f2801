/*
 * Marks the view model's ui state as loading by re-emitting its current value with isLoading set
 * to true, keeping every other field.
 */
package ch.klara.ehealth.app.presentation.me

import medata.MeDataModel
import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource as Resource2

// ── fetchMeData: emit loading ────────────────────────────────────────────────

internal suspend fun MeDataViewModel.emitLoadingState(
    collector: FlowCollector<Resource2<MeDataModel>>,
) {
    mutableUiState.emit(mutableUiState.value.copy(isLoading = true))
}
