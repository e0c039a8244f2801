/*
 * Runs consent create and update use cases in viewModelScope and relays every Resource their flows
 * produce onto one shared event stream. A loading flag is raised when a flow starts and follows
 * whether the latest resource is Loading.
 */
package ch.klara.ehealth.app.presentation.consent

import androidx.lifecycle.viewModelScope
import consent.ConsentData
import ch.klara.ehealth.app.data.api.request.consent.UpdateConsentRequest
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.CreateNewConsentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.GetConsentByPatientIdUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.UpdateUserConsentUseCase
import ch.klara.ehealth.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.Resource

/**
 * Consent view model
 *
 * @property createNewConsentUseCase : Create a new consent
 * @property getConsentUseCase : Get consent using patient id
 * @property updateUserConsentUseCase : Update consent using patient id
 */
class ConsentViewModel(
    private val createNewConsentUseCase: CreateNewConsentUseCase,
    private val getConsentUseCase: GetConsentByPatientIdUseCase,
    private val updateUserConsentUseCase: UpdateUserConsentUseCase,

    ) : BaseViewModel() {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * resources emitted while nothing collects are lost. The screen should therefore collect
     * before calling these methods.
     */
    private val mutableEvents = MutableSharedFlow<Resource<*>>()
    val eventsFlow = mutableEvents.asSharedFlow()

    /**
     * Both operations share this flag, so if they run at once, whichever emits last sets it.
     */
    private val mutableLoading = MutableStateFlow(value = false)
    private val loading = mutableLoading.asStateFlow()

    private fun updateLoading(isLoading: Boolean) {
        mutableLoading.value = isLoading
    }

    fun createNewConsent(userConsentModel: ConsentData) {
        viewModelScope.launch {
            createNewConsentUseCase(userConsentModel)
                .onStart { updateLoading(true) }
                .collect {
                    // Any resource that is not Loading, whether success or error, clears the flag
                    // that onStart set.
                    updateLoading(it is Resource.Loading)
                    mutableEvents.emit(it)
                }
        }
    }


    fun updateUserConsent(patientId: String, updateConsentRequest: UpdateConsentRequest) {
        viewModelScope.launch {
            // Follows the same pattern as createNewConsent: the flag goes on at start and
            // resources are forwarded in order to eventsFlow.
            updateUserConsentUseCase(patientId = patientId, updateConsentRequest)
                .onStart { updateLoading(true) }
                .collect {
                    updateLoading(it is Resource.Loading)
                    mutableEvents.emit(it)
                }
        }
    }
}
