/*
 * Holds the state of a doctor list screen: a UI state flow that the doctor list use case fills,
 * and a separate flow of selected doctors. The selection starts from any list saved under
 * "DOCTORS". After that it changes only when onUIEvent toggles a doctor by id, and toBundle copies
 * it into a result bundle. The doctor list is requested on creation and again on each
 * fetchDoctorList call.
 */
package ch.klara.ehealth.app.presentation.doctor

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDoctorListUseCase
import ch.klara.ehealth.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HealthProfessionalListViewModel(
    val getDoctorListUseCase: GetDoctorListUseCase,
    private val stateHandle: SavedStateHandle
) : BaseViewModel() {
    private val mutableUiState = MutableStateFlow(HealthProfessionalListUIModel())
    val uiStateFlow = mutableUiState.asStateFlow()

    private val mutableSelectedDoctors = MutableStateFlow<List<DoctorModel>>(emptyList())
    val selectedDoctorsFlow = mutableSelectedDoctors.asStateFlow()

    init {
        // Restores an earlier selection from saved state; when none is stored, the selection stays
        // empty.
        val data = stateHandle.get<List<DoctorModel>>("DOCTORS")

        if(data != null){
            viewModelScope.launch {
                mutableSelectedDoctors.emit(data)
            }
        }

        fetchDoctorList()
    }

    private fun onSelectedListChanged(list: List<DoctorModel>) {
        viewModelScope.launch {
            mutableSelectedDoctors.emit(list)
        }
    }

    fun fetchDoctorList() {
        viewModelScope.launch {
            getDoctorListUseCase.invoke().collectAsState(mutableUiState)
        }
    }

    fun toBundle(): Bundle{
         // Copies the selection into a new ArrayList, so toggles made after this call do not
         // change the returned bundle.
         return bundleOf("EDIT_FAMILY_DOCTOR_RESULTS" to ArrayList<DoctorModel>().apply {
             addAll(mutableSelectedDoctors.value)
         })
    }

    fun onUIEvent(event: DoctorListAction) {
        when(event) {
            is DoctorListAction.DoctorRemoved -> {
                // Toggles the doctor: removes it when already selected, adds it otherwise
                val items = mutableSelectedDoctors.value.toMutableList()
                items.find { event.doctor.id == it.id }?.let {
                    // Matching is by id only, so every entry sharing that id goes; for example,
                    // [A(id 1), B(id 2)] with an event for id 1 leaves [B].
                    items.removeIf { item -> event.doctor.id == item.id }
                } ?: run {
                    items.add(event.doctor)
                }
                onSelectedListChanged(items)
            }
            else -> {}
        }
    }

}
