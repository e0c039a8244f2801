/*
 * Holds the state for a temporary-access screen: the chosen access settings, a number string used
 * as a file-name prefix, and the load status of the doctor list. shareQRCode and downloadQRCode
 * both save a given bitmap through the same use case and differ only in which event flow receives
 * the results. getDoctorList resets the list state to Loading before each collection, so a screen
 * observing it sees every reload start.
 */
package ch.klara.ehealth.app.presentation.givingaccess

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDoctorListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.SaveBitmapToLocalUseCase
import ch.klara.ehealth.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.Resource

@Suppress("LongParameterList")
class TemporaryAccessViewModel(
    val saveBitmapToLocalUseCase: SaveBitmapToLocalUseCase,
    val getDoctorListUseCase: GetDoctorListUseCase,
    private val stateHandle: SavedStateHandle,
) : BaseViewModel() {
    private val ahvNumberState: MutableStateFlow<String> = MutableStateFlow("756.1234.5678.97")
    val ahvNumber: StateFlow<String> = ahvNumberState.asStateFlow()

    /**
     * Starts with normal-document security, everyone as the target and false;
     * setGivingTemporaryAccess replaces the whole model at once.
     */
    private val givingTemporaryAccessState: MutableStateFlow<GivingTemporaryAccessModel> =
        MutableStateFlow(
            GivingTemporaryAccessModel(
                SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS,
                AccessTarget.EveryoneTarget,
                false,
            ),
        )
    /**
     * Backed by a StateFlow, so a new collector first gets the current model, and assigning a
     * value equal to the current one emits nothing.
     */
    val givingTemporaryAccess: SharedFlow<GivingTemporaryAccessModel> =
        givingTemporaryAccessState.asSharedFlow()

    /**
     * Has no replay and no buffer, so results emitted while nothing collects are dropped, and emit
     * suspends until the active collectors take the value.
     */
    private val downloadEventFlow: MutableSharedFlow<Resource<*>> = MutableSharedFlow()
    val downloadEvents: SharedFlow<Resource<*>> = downloadEventFlow.asSharedFlow()

    private val shareEventFlow: MutableSharedFlow<Resource<*>> = MutableSharedFlow()
    val shareEvents: SharedFlow<Resource<*>> = shareEventFlow.asSharedFlow()

    private val doctorListState: MutableStateFlow<Resource<*>> =
        MutableStateFlow(Resource.Loading)
    val doctorListStateFlow: StateFlow<Resource<*>> = doctorListState.asStateFlow()

    fun shareQRCode(bitmap: Bitmap) {
        viewModelScope.launch {
            val ahvNumber = ahvNumberState.value
            // The number and the current millisecond time are joined with no separator, so
            // "756.1234.5678.97" and 1000 give "756.1234.5678.971000.jpg".
            val fileName = "$ahvNumber${System.currentTimeMillis()}.jpg"
            saveBitmapToLocalUseCase(bitmap, fileName).collect {
                shareEventFlow.emit(it)
            }
        }
    }

    fun setGivingTemporaryAccess(givingTemporaryAccess: GivingTemporaryAccessModel) {
        givingTemporaryAccessState.value = givingTemporaryAccess
    }

    fun downloadQRCode(bitmap: Bitmap) {
        viewModelScope.launch {
            val ahvNumber = ahvNumberState.value
            val fileName = "$ahvNumber${System.currentTimeMillis()}.jpg"
            saveBitmapToLocalUseCase(bitmap, fileName).collect {
                downloadEventFlow.emit(it)
            }
        }
    }

    fun getDoctorList() {
        viewModelScope.launch {
            // onStart sets Loading before the use case flow starts, so a repeated call replaces an
            // earlier result or error with Loading.
            getDoctorListUseCase().onStart {
                doctorListState.value = Resource.Loading
            }.collect {
                doctorListState.value = it
            }
        }
    }
}
