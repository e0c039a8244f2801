/*
 * Drives the patient-linking and consent flows of a bottom sheet by collecting use-case flows of
 * Resource values and turning them into one-shot events plus a shared loading flag. linkPatient
 * reports success or failure on linkEvents. createOrUpdateConsent tries an update first and falls
 * back to createConsent on a 404, and both paths report on consentEvents. All three methods write
 * the same loading flow, so overlapping calls overwrite each other's flag.
 */
package ch.klara.ehealth.app.presentation.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import ch.klara.ehealth.app.data.api.request.consent.UpdateConsentRequest
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.CreateNewConsentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.UpdateUserConsentUseCase
import ch.klara.ehealth.core.base.BaseViewModel

import consent.ConsentData

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import ch.klara.ehealth.core.domain.Resource

import usecase.LinkPatientUseCase

class OasiBottomSheetViewModel(
    private val linkPatientUseCase: LinkPatientUseCase,
    private val createNewConsentUseCase: CreateNewConsentUseCase,
    private val updateUserConsentUseCase: UpdateUserConsentUseCase,
    private val stateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * These SharedFlows are created without replay or buffer, so a collector must already be
     * subscribed when a result is emitted or it never sees it.
     */
    private val mutableLinkEvents = MutableSharedFlow<Resource<*>>()
    val linkEvents = mutableLinkEvents.asSharedFlow()

    private val mutableConsentEvents = MutableSharedFlow<Resource<*>>()
    val consentEvents = mutableConsentEvents.asSharedFlow()

    /**
     * Backed by a StateFlow, so an observer that subscribes late still reads the current value.
     */
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private fun setLoading(status: Boolean) {
        _loading.value = status
    }

    fun linkPatient(ahvNumber: String) {
        viewModelScope.launch {
            // onStart raises the flag before the use case emits anything, so loading shows even
            // though Resource.Loading is ignored below.
            linkPatientUseCase(ahvNumber).onStart {
                setLoading(true)
            }.collect { response ->
                when (response) {
                    is Resource.Failure -> {
                        setLoading(false)
                        mutableLinkEvents.emit(response)
                    }

                    Resource.Loading -> {}
                    is Resource.Success -> {
                        setLoading(false)
                        mutableLinkEvents.emit(response)
                    }
                    // download progress: linking reports none
                    is Resource.Error -> Unit
                }
            }
        }
    }

    /**
     * patientId selects the consent, while the approval and AHV number travel in the request body.
     */
    fun createOrUpdateConsent(ahvNumber: String, patientId: String, isApproved: Boolean) {
        viewModelScope.launch {
            updateUserConsentUseCase(
                patientId = patientId,
                updateConsentRequest = UpdateConsentRequest(isApproved, ahvNumber)
            ).onStart { setLoading(true) }.collect { response ->
                when (response) {
                    Resource.Loading -> setLoading(true)
                    is Resource.Failure -> {
                        // Only code 404 triggers the fallback. A 500 clears loading and is
                        // emitted, but a 404 emits nothing here and leaves loading true while
                        // createConsent runs with the same arguments.
                        if (response.error.code == 404) {
                            // not found: create a new consent instead
                            createConsent(ahvNumber, patientId, isApproved)
                        } else {
                            setLoading(false)
                            mutableConsentEvents.emit(response)
                        }
                    }

                    is Resource.Success -> {
                        setLoading(false)
                        mutableConsentEvents.emit(response)
                    }
                    // download progress: no consent call reports it
                    is Resource.Error -> Unit
                }
            }
        }
    }

    /**
     * Runs in its own coroutine on viewModelScope, and every response it receives, Loading
     * included, goes to consentEvents unfiltered.
     */
    private fun createConsent(ahvNumber: String, patientId: String, isApproved: Boolean) {
        viewModelScope.launch {
            createNewConsentUseCase(
                ConsentData(0, patientId, isApproved, ahvNumber)
            )
                .onStart { setLoading(true) }
                .collect { response ->
                    mutableConsentEvents.emit(response)
                }
        }
    }
}
