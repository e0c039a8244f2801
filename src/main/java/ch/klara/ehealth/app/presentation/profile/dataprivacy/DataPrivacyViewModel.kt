/*
 * Loads feature switches and the doctor list into read-only state flows, and keeps a doctor filter
 * in the SavedStateHandle. Each loader launches a coroutine that sets Loading when collection
 * starts, then mirrors every emission of its use case. saveDoctorFilter writes three keys and
 * restoreFilteringState reads them back into filteringState.
 */
package ch.klara.ehealth.app.presentation.profile.dataprivacy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDoctorListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession

class DataPrivacyViewModel(
    val getDoctorListUseCase: GetDoctorListUseCase,
    val getFeatureSwitchUseCase: GetFeatureSwitchUseCase,
    private val eHealthAppSession: EHealthAppSession,
    val stateHandle: SavedStateHandle,
):  ConsentBaseViewModel(eHealthAppSession){
  /**
   * Starts at Loading so collectors see a defined value before any load runs.
   */
  private val switchesState = MutableStateFlow<Resource<*>>(value = Resource.Loading)
  private val switchesStateFlow = switchesState.asStateFlow()

  fun getSwitchesState(): StateFlow<Resource<*>> = switchesStateFlow
   fun loadSwitchesFeatures() {
    viewModelScope.launch {
    getFeatureSwitchUseCase.invoke()
      .onStart {
        switchesState.value = Resource.Loading
      }
      .collect {
        switchesState.value = it
      }
  }
  }
  /**
   * A null filterType is stored as null and later restored as SELECTED_PEOPLE.
   */
  fun saveDoctorFilter(filterType: String?, selectedCount: Int, selectedIds: IntArray) {
    stateHandle["BUNDLE_KEY_DOCTOR_FILTER_TYPE"] = filterType
    stateHandle["BUNDLE_KEY_DOCTOR_FILTER_SELECTED_COUNT"] = selectedCount
    stateHandle["BUNDLE_KEY_DOCTOR_FILTER_SELECTED_IDS"] = selectedIds
  }
  /**
   * Reloads the switches through the same collection path whenever the base class calls this.
   */
  override fun onFeatureChanged() {
    loadSwitchesFeatures()
  }

  private val doctorListState = MutableStateFlow<Resource<*>>(value = Resource.Loading)

  private val doctorListStateFlow = doctorListState.asStateFlow()
  fun loadDoctorList() {
    viewModelScope.launch {
    getDoctorListUseCase.invoke()
    .onStart {
      doctorListState.value = Resource.Loading
    }
    .collect {
      doctorListState.value = it
    }
  }
  }
  fun getDoctorListState(): StateFlow<Resource<*>> = doctorListStateFlow
  /**
   * Holds type, selected count and selected ids; the initial type is null, unlike the restore
   * default.
   */
  private val _filteringState = MutableStateFlow(Triple<String?, Int, IntArray>(null, 0, IntArray(0)))
  val filteringState = _filteringState.asStateFlow()
  fun restoreFilteringState() {
    viewModelScope.launch {
      // Missing keys fall back to defaults, so restoring with nothing saved yields
      // (SELECTED_PEOPLE, 0, empty array).
      val typeStr = stateHandle.get<String>("BUNDLE_KEY_DOCTOR_FILTER_TYPE") ?: "SELECTED_PEOPLE"
      val count = stateHandle.get<Int>("BUNDLE_KEY_DOCTOR_FILTER_SELECTED_COUNT") ?: 0
      val ids = stateHandle.get<IntArray>("BUNDLE_KEY_DOCTOR_FILTER_SELECTED_IDS") ?: IntArray(0)
      _filteringState.value = Triple(typeStr, count, ids)
    }
}
companion object
}
