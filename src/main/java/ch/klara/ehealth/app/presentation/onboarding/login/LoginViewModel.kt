/*
 * Drives the login screen: it loads the user, reads and watches that user's TC status, fetches
 * consent on request and records TC acceptance. User and consent results reach the screen through
 * shared flows, while the TC status and a loading flag are held in state flows. On a user success,
 * the TC status is set before the user result is emitted, so the screen can call needsTCAcceptance
 * as soon as it receives that result. clearDocuments separately deletes stored document files and
 * clears the document database.
 */
package ch.klara.ehealth.app.presentation.onboarding.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.GetConsentByPatientIdUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddUserTCUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserTCUseCase
import usecase.ClearDocumentDatabaseUseCase
import usecase.DeleteAllDocumentFileUseCase
import usecase.GetUserUseCase
import session.EHealthAppSession
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LoginViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val getConsentByPatientIdUseCase: GetConsentByPatientIdUseCase,
    val clearDocumentDatabaseUseCase: ClearDocumentDatabaseUseCase,
    val deleteAllDocumentFileUseCase: DeleteAllDocumentFileUseCase,
    private val addUserTCUseCase: AddUserTCUseCase,
    private val getUserTCUseCase: GetUserTCUseCase,
    private val stateHandle: SavedStateHandle,
    eHealthAppSession: EHealthAppSession,
) : ConsentBaseViewModel(eHealthAppSession) {

    /**
     * There is no replay, so a collector that subscribes after an emission never receives that
     * result.
     */
    private val _userResultSharedFlow = MutableSharedFlow<Resource<*>>()
    val userResultSharedFlow: SharedFlow<Resource<*>> = _userResultSharedFlow.asSharedFlow()

    private val _consentResultSharedFlow = MutableSharedFlow<Resource<*>>()
    val consentResultSharedFlow: SharedFlow<Resource<*>> = _consentResultSharedFlow.asSharedFlow()

    /**
     * Stays null until a status is read, and needsTCAcceptance treats null as not accepted.
     */
    private val _tcStatusStateFlow = MutableStateFlow<UserTCStatus?>(null)
    private val tcStatusStateFlow: StateFlow<UserTCStatus?> = _tcStatusStateFlow.asStateFlow()

    private val _loadingStateFlow = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = _loadingStateFlow.asStateFlow()

    /**
     * File deletion is called first, and then the database-clear flow is collected only for its
     * effect, with its values ignored.
     */
    fun clearDocuments() {
        viewModelScope.launch {
            deleteAllDocumentFileUseCase(false)
            clearDocumentDatabaseUseCase().collectLatest {
                // Do nothing
            }
        }
    }

    fun getUser() {
        viewModelScope.launch {
            getUserUseCase().onStart {
                setLoading(true)
            }.collect { result ->
                when (result) {
                    is Resource.Success -> {
                        // The cast requires every success from getUserUseCase to carry a
                        // UserModel, and any other data throws ClassCastException.
                        val user = result.data as UserModel
                        // The first status is loaded before the user result is emitted;
                        // getUserTCStatus then keeps the state updated.
                        _tcStatusStateFlow.value = getUserTCUseCase(user.publicId).firstOrNull()
                        getUserTCStatus(user.publicId)

                        _userResultSharedFlow.emit(result)
                        // A success is never Loading, so this clears the flag after the result is
                        // emitted.
                        setLoading(result is Resource.Loading)
                    }
                    is Resource.Failure -> {
                        _userResultSharedFlow.emit(result)
                        onError(result.error)
                        setLoading(result is Resource.Loading)
                    }
                    else -> {
                        setLoading(true)
                        setLoading(result is Resource.Loading)
                    }
                }
            }
        }
    }

    /**
     * The loading flag is updated before each result is emitted, so a collector that receives a
     * success or failure already sees loading as false.
     */
    fun getUserConsent(patientId: String) {
        viewModelScope.launch {
            getConsentByPatientIdUseCase(patientId).onStart {
                setLoading(true)
            }.collect { result ->
                setLoading(result is Resource.Loading)
                _consentResultSharedFlow.emit(result)
            }
        }
    }

    /**
     * Each status the flow emits replaces the state value, and collection lasts until
     * viewModelScope is cancelled.
     */
    fun getUserTCStatus(userId: String) {
        viewModelScope.launch {
            getUserTCUseCase(userId).collect { status ->
                _tcStatusStateFlow.value = status
            }
        }
    }

    fun setLoading(loading: Boolean) {
        _loadingStateFlow.value = loading
    }

    /**
     * With a null status or isAccepted false the result is true, and only isAccepted true gives
     * false.
     */
    fun needsTCAcceptance(): Boolean {
        return !(tcStatusStateFlow.value?.isAccepted ?: false)
    }

    /**
     * Each emission from the add flow starts another getUserTCStatus collector, so the state picks
     * up the stored status.
     */
    fun acceptTCStatus(userId: String, accepted: Boolean) {
        viewModelScope.launch {
            addUserTCUseCase(userId, accepted)
                .collect {
                    getUserTCStatus(userId)
                }
        }
    }
}
