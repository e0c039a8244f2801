/*
 * Marks the compose ui state as loading by re-emitting its current value with isLoading set to
 * true, keeping its other fields.
 */
package ch.klara.ehealth.app.presentation.me

import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource as Resource2

// ── uiScreenState: emit compose loading state ────────────────────────────────

internal suspend fun MeDataViewModel.emitComposeLoading(
    collector: FlowCollector<Resource2<MeDataUiState>>,
) {
    mutableComposeUiState.emit(mutableComposeUiState.value.copy(isLoading = true))
}
