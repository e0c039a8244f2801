/*
 * Loads the signed-in user's profile as soon as the view model is created and exposes it as a
 * read-only StateFlow. The profile use case's stream is narrowed to its profile part and handed to
 * collectAsState, which feeds _state. The session supplies the OASI number and the session text.
 */
package ch.klara.ehealth.app.presentation.profile.personalinformation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetMeDataUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.UpdateProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import medata.MeDataModel
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession

class PersonalInformationViewModel(
    private val getMeDataUseCase: GetMeDataUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val stateHandle: SavedStateHandle,
    private val eHealthAppSession: EHealthAppSession
    ) : ConsentBaseViewModel(eHealthAppSession) {

    /**
     * Holds a default PersonalInformationUIModel until the first emission from fetchData arrives.
     */
    private val _state: MutableStateFlow<PersonalInformationUIModel> = MutableStateFlow(PersonalInformationUIModel())
    val uiState: StateFlow<PersonalInformationUIModel> = _state.asStateFlow()

    /**
     * Read once from the saved state at construction; a missing key gives -1.
     */
    val editFieldIndex = stateHandle.get<Int>("PERSONAL_INFORMATION_EDIT_FIELD_IDX") ?: -1

    init {
        fetchData()
    }

    fun fetchData() {
        viewModelScope.launch {
            getMeDataUseCase()
                // Only the profile part of the loaded data is passed on to the state
                .map { resource ->
                    when (resource) {
                        is Resource.Success -> Resource.Success((resource.data as MeDataModel).profileModel)
                        is Resource.Failure, is Resource.Error -> resource
                        // Non-success results carry no MeDataModel, so they pass through
                        // unchanged.
                        Resource.Loading -> resource
                    }
                }.collectAsState(_state)
        }
    }

    /** The OASI number, shown and edited in the preference row. */
    val preference: String get() = eHealthAppSession.oasiNumber

    /**
     * A null session text becomes an empty string, so callers never receive null.
     */
    fun getSessionText(): String{
        return eHealthAppSession.getSessionText() ?: ""
    }

}
