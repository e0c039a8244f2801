/*
 * Maps a combined Resource onto the compose ui state: Loading sets isLoading, Success replaces the
 * state with a new model holding the data, and Failure clears isLoading and sets the load-error
 * message id.
 */
package ch.klara.ehealth.app.presentation.me

import ch.klara.ehealth.core.domain.Resource as Resource2
import ch.klara.ehealth.app.R.string as AppStrings

// ── uiScreenState: collect and map compose result ────────────────────────────

internal suspend fun MeDataViewModel.handleUiResult(result: Resource2<MeDataUiState>) {
    if (result is Resource2.Loading) {
        mutableComposeUiState.emit(mutableComposeUiState.value.copy(isLoading = true))
    } else if (result is Resource2.Success) {
        // A new model is built rather than copied, so fields of the previous state, such as an
        // earlier messageId, are not carried over.
        mutableComposeUiState.emit(
            MeDataComposeUiModel(
                data = result.data
            )
        )
    } else if (result is Resource2.Failure) {
        mutableComposeUiState.emit(
            mutableComposeUiState.value.copy(isLoading = false, messageId = AppStrings.meDataLoadError)
        )
    }
}
