/*
 * Links a patient using a security code and publishes the outcome as read-only screen state.
 * linkPatient resets the state and then runs the use case in viewModelScope. A success result is
 * narrowed to its patient, and the flow is handed with mutableState to the base class's
 * collectAsState.
 */
package ch.klara.ehealth.app.presentation.patient

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.launch
import usecase.LinkPatientUseCase

class LinkPatientViewModel(
    private val linkPatientUseCase: LinkPatientUseCase,
    private val stateHandle: SavedStateHandle) : BaseViewModel() {


    private val mutableState = MutableStateFlow(LinkToPatientUiModel())
    val state: StateFlow<LinkToPatientUiModel> = mutableState.asStateFlow()

    fun linkPatient(securityCode: String) {
        // Resetting first clears any patient, loading flag or message left over from an earlier
        // attempt.
        mutableState.value = LinkToPatientUiModel()
        viewModelScope.launch {
            // the screen's model holds the linked patient, the use case answers with the user
            collectAsState(linkPatientUseCase(securityCode).map { if (it is Resource.Success) Resource.Success(it.data.patient) else it }, mutableState)
        }

    }


}
