/*
 * Loads the user's medical data, and optionally the lists of selectable diseases, allergies and
 * blood types, into one state flow for the screen. It then applies UI edits to that state and
 * passes the edited data to updateMedicalInfoUseCase through a debounced sync flow. The inherited
 * `state` value chooses the load path: true combines five use-case flows, false loads the medical
 * data alone. Each edit updates uiState first and then emits into syncRequests, and the upload
 * reads uiState when it runs, so that order matters. The profile picture is exposed as its local
 * URI and saved through a separate use case.
 */
package ch.klara.ehealth.app.presentation.me

import ch.klara.ehealth.app.domain.model.medatadata.displayName
import medata.AllergyItem
import medata.BloodTypeModel
import medata.DiseaseItem
import medata.MeDataModel
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserProfilePictureUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetUserProfilePictureUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetAllergyListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetBloodTypeListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDiseaseListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetMeDataUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mc.AppDispatchers.sharingStarted as defaultSharingStarted
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber
import usecase.DocumentActions
import ch.klara.ehealth.app.R.string as AppStrings
import medicalinfo.UpdateMedicalInfoUseCase
import session.EHealthAppSession

class MyHealthViewModel(
    private val documentActions: DocumentActions,
    val getMeDataUseCase: GetMeDataUseCase,
    val getDiseaseListUseCase: GetDiseaseListUseCase,
    val getAllergyListUseCase: GetAllergyListUseCase,
    val getBloodTypeListUseCase: GetBloodTypeListUseCase,
    val updateMedicalInfoUseCase: UpdateMedicalInfoUseCase,
    val getFeatureSwitchUseCase: GetFeatureSwitchUseCase,
    val setUserProfilePictureUseCase: SetUserProfilePictureUseCase,
    private val getUserProfilePictureUseCase: GetUserProfilePictureUseCase,
    private val stateHandle: SavedStateHandle,
    private val filesUtils: FilesUtils,
    private val eHealthAppSession: EHealthAppSession
) : BaseDocumentViewModel(documentActions, eHealthAppSession) {

    /**
     * Single source of screen state: successful loads replace it with a fresh model, while loading
     * and failure results only copy it with changed flags.
     */
    private val uiState = MutableStateFlow(MeDataComposeUiModel())
    val uiStateFlow: StateFlow<MeDataComposeUiModel> = uiState.asStateFlow()

    /**
     * Exposes only the picture's localUri; the value is null until the first emission and whenever
     * the use case emits null.
     */
    val profilePictureFlow = getUserProfilePictureUseCase.invoke().map {
        it?.localUri
    }.stateIn(
        scope = viewModelScope,
        started = defaultSharingStarted(),
        initialValue = null
    )


    /**
     * Created without replay or buffer, so emit waits for active collectors and drops the value
     * when there are none; the Long payload is never read downstream.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val syncRequests = MutableSharedFlow<Long>()

    // Debounced upload of the edited medical data; without loaded data a failure is emitted instead
    val syncHealthDataFlow = syncRequests.debounce { 200L }.flatMapConcat {
        // debounce(200) collapses a burst of edits into one upload: three taps 100 ms apart give a
        // single upload 200 ms after the last. flatMapConcat runs uploads one at a time, each
        // starting after the previous flow completes, and each sends whatever uiState holds at
        // that moment.
        uiState.value.data?.meData?.let {
            return@flatMapConcat updateMedicalInfoUseCase.invoke(it)
        } ?: flow {
            emit(
                Resource.Failure(DocumentError.ApiErrorException(NullPointerException("")))
            )
        }
    }.stateIn(
        viewModelScope,
        defaultSharingStarted(),
        Resource.Loading
    )

    /**
     * Chooses the load path once at construction; later calls come through onFeatureChanged.
     */
    init {
        onFeatureChanged()
    }

    override fun onFeatureChanged() {
        when (state.value) {
            true -> fetchDataWithConsent()
            false -> fetchDataWithNoConsent()
        }
    }

    private fun fetchDataWithConsent() {
        viewModelScope.launch {
            // combine emits only after every source has emitted once, then re-evaluates whenever
            // any source emits. The feature-switch value is ignored and only triggers
            // recomputation.
            combine(
                getFeatureSwitchUseCase.invoke(),
                getDiseaseListUseCase.invoke(),
                getAllergyListUseCase.invoke(),
                getBloodTypeListUseCase.invoke(),
                getMeDataUseCase.invoke()
            ) { _, diseaseList, allergyList, bloodTypeList, meData ->

                return@combine when {
                    // The !! calls rely on a successful Resource carrying non-null data.
                    diseaseList.isSuccess && allergyList.isSuccess && bloodTypeList.isSuccess && meData.isSuccess -> {
                        val initData = MeDataInitUIModel(
                            diseases = diseaseList.data!!,
                            diseasesName = diseaseList.data!!.map {
                                it.displayName
                            },
                            allergies = allergyList.data!!,
                            allergiesName = allergyList.data!!.map {
                                it.displayName
                            },
                            bloodTypes = bloodTypeList.data!!,
                            bloodTypeName = bloodTypeList.data!!.map {
                                it.displayName
                            },
                        )

                        // Replaces the stored blood type with the list entry of the same code, so
                        // it carries that entry's displayName. If the saved code matches the third
                        // list entry, the copy holds that entry's name and code. If there is no
                        // match or no saved blood type, the field becomes null.
                        val filteredMeData = (meData.data as MeDataModel).copy(
                            bloodType = bloodTypeList.data!!.find {
                                it.code == (meData.data as MeDataModel).bloodType?.code
                            }?.let {
                                BloodTypeModel(
                                    it.displayName, it.code
                                )
                            })

                        Resource.Success(MeDataUiState(meData = filteredMeData, dataInit = initData))
                    }

                    // When several sources fail, the first error in the order disease, allergy,
                    // blood type, medical data is reported.
                    diseaseList.error != null || allergyList.error != null || bloodTypeList.error != null || meData.error != null -> {
                        Resource.Failure(
                            error =
                                diseaseList.error
                                    ?: allergyList.error
                                    ?: bloodTypeList.error
                                    ?: meData.error!!
                        )
                    }

                    else -> {

                        // Reached when nothing has failed but at least one source is still not
                        // successful.
                        Resource.Loading
                    }
                }
            }.onStart {
                // Marks loading before the first combined value arrives.
                uiState.emit(
                    uiState.value.copy(
                        isLoading = true
                    )
                )
            }.collectLatest {
                when (it) {
                    is Resource.Loading -> {
                        uiState.emit(
                            uiState.value.copy(isLoading = true)
                        )
                    }

                    is Resource.Success -> {
                        // Builds a new model rather than copying, so isLoading and messageId take
                        // the constructor defaults.
                        uiState.emit(
                            MeDataComposeUiModel(data = it.data)
                        )
                    }

                    is Resource.Failure -> {
                        // Keeps the previously shown data and only ends loading and sets the error
                        // message.
                        uiState.emit(
                            uiState.value.copy(
                                isLoading = false, messageId = AppStrings.ERROR_OCCURRED_TRY_AGAIN_LATER
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Loads only the medical data, so MeDataUiState is built without dataInit and no selectable
     * lists are available.
     */
    private fun fetchDataWithNoConsent() {
        viewModelScope.launch {
            getMeDataUseCase.invoke().onStart {
                uiState.emit(
                    uiState.value.copy(
                        isLoading = true
                    )
                )
            }.collectLatest {
                // Loading results are ignored here, so isLoading stays true from onStart until a
                // success or failure arrives.
                when (it) {
                    is Resource.Success -> {
                        uiState.emit(
                            MeDataComposeUiModel(data = MeDataUiState(meData = it.data as MeDataModel?))
                        )
                    }

                    is Resource.Failure -> {
                        uiState.emit(
                            uiState.value.copy(
                                isLoading = false, messageId = AppStrings.ERROR_OCCURRED_TRY_AGAIN_LATER
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * If no data is loaded, the copy keeps data null and the edit is discarded, though a sync
     * request is still emitted.
     */
    private fun onMeDataChanged(meData: MeDataModel) {
        viewModelScope.launch {
            uiState.emit(
                uiState.value.copy(
                    data = uiState.value.data?.copy(
                        meData = meData,
                    )
                )
            )
            // Emitted after the state update so that the debounced upload reads the edited data.
            syncRequests.emit(System.currentTimeMillis())

        }
    }

    /**
     * Every branch does nothing when no medical data is loaded. Each branch builds a modified copy
     * and hands it to onMeDataChanged.
     */
    fun onUiEvent(event: MeDataUiEvent) {
        Timber.i("onUIEvent: $event")

        when (event) {
            is MeDataUiEvent.HeightChanged -> {
                // The new height is the current height's plus(event.value), not event.value alone.
                // When bodyMeasurements is null, it stays null and only a sync is triggered.
                uiState.value.data?.meData?.let {
                    onMeDataChanged(
                        it.copy(
                            bodyMeasurements = it.bodyMeasurements?.copy(
                                height = it.bodyMeasurements.height.plus(event.value),
                            ),
                        )
                    )
                }


            }

            is MeDataUiEvent.WeightChanged -> {
                // Same rule as height: weight is combined with event.value via plus, and a null
                // bodyMeasurements stays null.
                uiState.value.data?.meData?.let {
                    onMeDataChanged(
                        it.copy(
                            bodyMeasurements = it.bodyMeasurements?.copy(
                                weight = it.bodyMeasurements.weight.plus(event.value),
                            ),
                        )
                    )
                }
            }


            is MeDataUiEvent.BloodTypeChanged -> {
                // Stores the event's BloodTypeModel as given, without looking it up in the loaded
                // blood type list.
                uiState.value.data?.meData?.let {
                    onMeDataChanged(
                        it.copy(
                            bloodType = event.value,
                        )
                    )
                }
            }

            is MeDataUiEvent.AllergyAdded -> {
                // Appends without checking for duplicates. A null allergy list stays null, so the
                // addition is lost.
                uiState.value.data?.meData?.let {
                    onMeDataChanged(
                        it.copy(
                            allergies = it.allergies?.plus(AllergyItem(event.value)),
                        )
                    )
                }
            }

            is MeDataUiEvent.AllergyRemoved -> {
                // Removes every allergy whose name equals event.value, so duplicates go together;
                // a null list stays null.
                uiState.value.data?.meData?.let {
                    onMeDataChanged(
                        it.copy(
                            allergies = it.allergies?.filterNot { item -> item.name == event.value },
                        )
                    )
                }
            }

            is MeDataUiEvent.DiseaseAdded -> {
                // Appends without checking for duplicates. A null disease list stays null, so the
                // addition is lost.
                uiState.value.data?.meData?.let {
                    onMeDataChanged(
                        it.copy(
                            diseases = it.diseases?.plus(DiseaseItem(event.value)),
                        )
                    )
                }
            }

            is MeDataUiEvent.DiseaseRemoved -> {
                // Removes every disease whose name equals event.value; a null list stays null.
                uiState.value.data?.meData?.let {
                    onMeDataChanged(
                        it.copy(
                            diseases = it.diseases?.filterNot { item -> item.name == event.value },
                        )
                    )
                }
            }

        }
    }

    /**
     * A null uri is passed to the use case unchanged; profilePictureFlow reflects the result
     * through the read use case.
     */
    fun saveProfileImage(uri: Uri?) {
        viewModelScope.launch {

            // Collects the save flow until it completes, logging each emitted result.
            setUserProfilePictureUseCase.invoke(uri).collect {
                Timber.i("saveProfileImage: $it")
            }
        }
    }
}
