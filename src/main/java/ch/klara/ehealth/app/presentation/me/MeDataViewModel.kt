/*
 * Loads the disease, allergy and blood type lists together with the user's me data, and exposes
 * them as state flows for the screen. At init, fetchUiData combines the three list flows with the
 * me-data flow into one Resource of MeDataInitUIModel held in mutableDataResult. Each Success or
 * Failure of that combined result launches fetchMeData, which collects the me-data flow into
 * mutableUiState along with its loading and error flags. onFeatureChanged redoes the list combine
 * without the me-data flow. Read-only slices map parts of mutableUiState, and syncRequests
 * debounces uploads of the current data.
 */
package ch.klara.ehealth.app.presentation.me

import ch.klara.ehealth.app.domain.model.medatadata.displayName
import medata.BloodTypeModel
import medata.MeDataModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetAllergyListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetBloodTypeListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDiseaseListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetMeDataUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mc.AppDispatchers
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber
import medicalinfo.UpdateMedicalInfoUseCase
import session.EHealthAppSession

/**
 * Each use case is invoked to get a flow of Resource, which the combine and collect calls below
 * consume.
 */
class MeDataViewModel(
    val getMeDataUseCase: GetMeDataUseCase,
    val getDiseaseListUseCase: GetDiseaseListUseCase,
    val getAllergyListUseCase: GetAllergyListUseCase,
    val getBloodTypeListUseCase: GetBloodTypeListUseCase,
    val updateMedicalInfoUseCase: UpdateMedicalInfoUseCase,
    private val stateHandle: SavedStateHandle,
    private val eHealthAppSession: EHealthAppSession
) : ConsentBaseViewModel(eHealthAppSession) {

    /**
     * Holds the me data, the isLoading flag and meDataError; every slice below derives from it.
     */
    internal val mutableUiState = MutableStateFlow(MeDataUIModel())
    private val uiState = mutableUiState.asStateFlow()
    /**
     * Starts as Loading and holds the combined reference lists; findValueByCode reads its current
     * value.
     */
    private val mutableDataResult =
        MutableStateFlow<Resource<MeDataInitUIModel>>(Resource.Loading)
    private val dataResult = mutableDataResult.asStateFlow()
    internal val mutableComposeUiState = MutableStateFlow(MeDataComposeUiModel())
    private val composeUiState = mutableComposeUiState.asStateFlow()
    /**
     * Each slice is shared in viewModelScope under AppDispatchers.sharingStarted(), and holds
     * Resource.Loading rather than a mapped value until the upstream first emits.
     */
    private val firstName = mutableUiState.map {
        it.data?.profileModel?.firstName
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    private val lastName = mutableUiState.map {
        it.data?.profileModel?.lastName
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    private val bloodType = mutableUiState.map {
        it.data?.bloodType?.code
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    /**
     * Emits the allergies list of the current data, or null while no data is loaded.
     */
    private val allergyHeight = mutableUiState.map {
        it.data?.allergies
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    private val diseasesHeight = mutableUiState.map {
        it.data?.diseases
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    private val diet = mutableUiState.map {
        it.data?.diet
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    /**
     * True whenever meDataError is set; fetchMeData clears it on Loading and Success.
     */
    private val dialogSlice = mutableUiState.map {
        it.meDataError != null
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    private val snackBarSlice = mutableUiState.map {
        it.meDataError
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    /**
     * Mirrors isLoading, which the onStart blocks set to true and fetchMeData sets to false on
     * Success or Failure.
     */
    private val syncing = mutableUiState.map {
        it.isLoading
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    private val mutableProgressVisible = MutableStateFlow(false)
    private val progressVisible = mutableProgressVisible.asStateFlow()

    /**
     * Each emitted Long is the debounce delay in milliseconds for that request, so a new request
     * that arrives within the delay replaces the pending one.
     */
    private val syncRequests = MutableSharedFlow<Long>()

    // Uploads the current me data after the requested debounce time
    private val syncHealthDataState = syncRequests.debounce { it }.flatMapConcat {
        // flatMapConcat runs uploads one after another and reads mutableUiState at upload time, so
        // the latest edits are sent. The !! throws if no me data has loaded yet.
        Timber.i("syncHealthDataFlow: ${mutableUiState.value.data}")
        updateMedicalInfoUseCase(mutableUiState.value.data!!)
    }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), Resource.Loading)

    init {
        // Loading starts as soon as the view model is created.
        fetchUiData()
    }

    private fun fetchUiData() {
        viewModelScope.launch {
            // combine emits only after all four flows have emitted, then again on every new value
            // from any of them. The me-data value is not used in the transform, but its emissions
            // still rerun it. Example: diseases Success, allergies Success, blood types Loading
            // with no error gives Loading.
            combine(
                getDiseaseListUseCase(),
                getAllergyListUseCase(),
                getBloodTypeListUseCase(),
                getMeDataUseCase(),
            ) { diseaseResource, allergyResource, bloodTypeResource, meDataResource ->
                if (
                    diseaseResource.isSuccess &&
                    allergyResource.isSuccess &&
                    bloodTypeResource.isSuccess
                ) {
                    // The !! calls rely on isSuccess meaning data is set for all three lists.
                    Resource.Success(
                        data = MeDataInitUIModel(
                            diseases = diseaseResource.data!!,
                            diseasesName = diseaseResource.data!!.map { it.displayName },
                            allergies = allergyResource.data!!,
                            allergiesName = allergyResource.data!!.map { it.displayName },
                            bloodTypes = bloodTypeResource.data!!,
                            bloodTypeName = bloodTypeResource.data!!.map { it.displayName }
                        ),
                    )
                } else if (
                    diseaseResource.error != null ||
                    allergyResource.error != null ||
                    bloodTypeResource.error != null
                ) {
                    // Failure as soon as any of the three lists reports an error.
                    Resource.Failure(
                        diseaseResource.error
                            ?: allergyResource.error
                            ?: bloodTypeResource.error!!
                    )
                } else {
                    // Reached only when no list has failed and at least one is still pending.
                    Resource.Loading
                }
            }.onStart {
                // Runs before any upstream value, so the screen shows loading even if the use
                // cases are slow to emit.
                mutableDataResult.emit(Resource.Loading)
                mutableUiState.update {
                    it.copy(isLoading = true)
                }
            }.collectLatest { response ->
                Timber.i("fetchData: $response")
                // Every Success or Failure, including re-emissions caused by the me-data flow,
                // launches a separate fetchMeData coroutine. collectLatest does not cancel these
                // coroutines.
                when (response) {
                    is Resource.Loading -> {
                        mutableDataResult.emit(response)
                    }

                    is Resource.Success -> {
                        mutableDataResult.emit(response)
                        fetchMeData()
                    }

                    is Resource.Failure -> {
                        mutableDataResult.emit(response)
                        // Me data is still fetched when a list fails, so profile fields can show
                        // without the reference lists.
                        fetchMeData()
                    }

                    is Resource.Error -> Unit
                }
            }
        }
    }

    /**
     * Repeats the list combine of fetchUiData without the me-data flow, and does not set
     * isLoading. The checks are in a different order, but the same inputs give the same result:
     * Success only if all three succeed, Loading if none has an error, otherwise Failure.
     */
    override fun onFeatureChanged() {
        viewModelScope.launch {
            combine(
                getDiseaseListUseCase(),
                getAllergyListUseCase(),
                getBloodTypeListUseCase()
            ) { diseaseResource, allergyResource, bloodTypeResource ->
                if (
                    diseaseResource.isSuccess &&
                    allergyResource.isSuccess &&
                    bloodTypeResource.isSuccess
                ) {
                    Resource.Success(
                        data = MeDataInitUIModel(
                            diseases = diseaseResource.data!!,
                            diseasesName = diseaseResource.data!!.map { it.displayName },
                            allergies = allergyResource.data!!,
                            allergiesName = allergyResource.data!!.map { it.displayName },
                            bloodTypes = bloodTypeResource.data!!,
                            bloodTypeName = bloodTypeResource.data!!.map { it.displayName }
                        ),
                    )
                } else if (
                    diseaseResource.error == null &&
                    allergyResource.error == null &&
                    bloodTypeResource.error == null
                ) {
                    Resource.Loading
                } else {
                    // The first non-null error wins, in disease, allergy, blood type order. This
                    // branch is reached only when at least one error is set, so the final !!
                    // holds.
                    Resource.Failure(
                        diseaseResource.error
                            ?: allergyResource.error
                            ?: bloodTypeResource.error!!
                    )
                }
            }.onStart {
                mutableDataResult.emit(Resource.Loading)
            }.collect { response ->
                Timber.i("fetchData: $response")
                when (response) {
                    is Resource.Loading -> {
                        mutableDataResult.emit(response)
                    }

                    is Resource.Success -> {
                        mutableDataResult.emit(response)
                        fetchMeData()
                    }

                    is Resource.Failure -> {
                        mutableDataResult.emit(response)
                        fetchMeData()
                    }

                    is Resource.Error -> Unit
                }
            }
        }
    }

    /**
     * Each call starts its own collection of the me-data flow in viewModelScope, and that
     * collection runs until the flow completes or the scope is cancelled.
     */
    private fun fetchMeData() {
        viewModelScope.launch {
            getMeDataUseCase().onStart {
                mutableUiState.update {
                    it.copy(isLoading = true)
                }
            }.collect { response ->
                when (response) {
                    is Resource.Loading -> {
                        mutableUiState.update {
                            it.copy(isLoading = true, meDataError = null)
                        }
                    }

                    is Resource.Success -> {
                        mutableUiState.update {
                            // The payload is cast to MeDataModel?, so a null payload clears the
                            // stored data.
                            it.copy(isLoading = false, data = response.data as MeDataModel?, meDataError = null)
                        }
                    }

                    is Resource.Failure -> {
                        mutableUiState.update {
                            // data is not touched here, so previously loaded values stay visible
                            // while dialogSlice turns true.
                            it.copy(
                                isLoading = false,
                                meDataError = response.error,
                            )
                        }
                    }

                    is Resource.Error -> Unit
                }
            }
        }
    }

    /**
     * Matches on code against the loaded blood types and returns a new BloodTypeModel whose value
     * is the display name. It gives null when the current result carries no list or no entry has
     * that code. Example: code "X" in a list whose entry X has display name "Y" gives
     * BloodTypeModel(value = "Y", code = "X").
     */
    fun findValueByCode(code: String): BloodTypeModel? {
        return mutableDataResult.value.data?.bloodTypes?.find {
            it.code == code
        }?.let {
            BloodTypeModel(
                value = it.displayName,
                code = it.code
            )
        }
    }

}
