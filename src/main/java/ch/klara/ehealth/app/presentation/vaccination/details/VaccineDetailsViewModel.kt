/*
 * Turns the vaccination record handed over through saved state into observable UI state for a
 * details screen. The record is read once, when the view model is created, and pushed into the
 * record-details flow.
 */
package ch.klara.ehealth.app.presentation.vaccination.details

import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel
import ch.klara.ehealth.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VaccineDetailsViewModel(
	private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
	private val _vaccineDetailsState = MutableStateFlow(VaccineDetailsUiModel())
	private val vaccineDetailsState = _vaccineDetailsState.asStateFlow()

	// Vaccination Records
	private val _recordDetailsState = MutableStateFlow(VaccinationRecordDetailsUiModel())
	val recordDetailsState: StateFlow<VaccinationRecordDetailsUiModel> = _recordDetailsState.asStateFlow()

	init {
		handleRecordDetailsState()
	}

	private fun handleRecordDetailsState() {
		var data = savedStateHandle.get<VaccinationRecordModel>("VACCINE_DETAILS")
		// With no record under this key, the flow keeps its default model unchanged.
		if (data != null) {
			_recordDetailsState.apply {
				// copy replaces only data and isLoading and keeps the other fields of the current
				// model.
				value = value.copy(data = data, isLoading = false)
			}
		}
	}
}
