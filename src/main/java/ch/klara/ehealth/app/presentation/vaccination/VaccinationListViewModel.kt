/*
 * Loads vaccination records and turns them into grouped, sorted sections for a list screen.
 * fetchData runs the document use case first. Each success starts collecting vaccination records,
 * which replace the UI state and then trigger prepareDisplayRecord and updateShowOnlyOptions.
 * Filter edits from onEvent go into a pending filter and reach the list only when FilterApplied
 * copies them into the applied filter, or when a sort change is flagged applyNow. A separate
 * refreshing flag follows refreshDocumentList, which re-fetches all documents without touching the
 * UI state directly.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber
import usecase.DocumentActions
import usecase.GetAllDocumentUseCase
import usecase.GetVaccinationRecordsUseCase
import usecase.GetExternalUrlUseCase
import session.EHealthAppSession

/**
 * documentActions and eHealthAppSession are handed to BaseDocumentViewModel as well as kept here;
 * refreshDocumentList uses documentActions directly.
 */
class VaccinationListViewModel(
    val documentActions: DocumentActions,
    val getVaccinationRecordsUseCase: GetVaccinationRecordsUseCase,
    private val getDocumentUseCase: GetAllDocumentUseCase,
    private val getExternalUrlUseCase: GetExternalUrlUseCase,
    val eHealthAppSession: EHealthAppSession
) : BaseDocumentViewModel(documentActions, eHealthAppSession) {
    
    /**
     * Starts with isLoading true so the screen shows loading before the first emission; data stays
     * null until vaccination records succeed.
     */
    private val _uiState = MutableStateFlow(VaccinationListUiModel(isLoading = true))
    val uiState: StateFlow<VaccinationListUiModel> = _uiState.asStateFlow()

    /**
     * True from the start of refreshDocumentList until a Success or Failure arrives.
     */
    private val _refreshingData = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = _refreshingData.asStateFlow()

    /**
     * Only this filter feeds prepareDisplayRecord; the pending filter below holds unconfirmed
     * edits.
     */
    private val _appliedFilter = MutableStateFlow(VaccinationListFilter())
    val appliedFilterFlow: StateFlow<VaccinationListFilter> = _appliedFilter.asStateFlow()

    private val _pendingFilter = MutableStateFlow(VaccinationListFilter())
    val pendingFilterFlow: StateFlow<VaccinationListFilter> = _pendingFilter.asStateFlow()

    /**
     * Starts with every entry and is narrowed by updateShowOnlyOptions to the kinds present in the
     * loaded records.
     */
    private val _showOnlyOptions = MutableStateFlow(VaccinationShowOnly.entries.toList())
    val showOnlyOptionsFlow: StateFlow<List<VaccinationShowOnly>> = _showOnlyOptions.asStateFlow()

    /**
     * Handle to the latest display computation, kept so a newer one can cancel it.
     */
    private var displayJob: Job? = null

    init {
        // fetchData runs at construction, so loading begins as soon as the view model exists.
        initialDeleteProgress()
        fetchData()
    }

    // Applies the show-only, active and date range filters to the records
    private fun applyFilter(
        records: List<VaccinationRecordModel>,
        filter: VaccinationListFilter
    ): List<VaccinationRecordModel> {
        // Split by record type first
        var immunizations = records.filterIsInstance<VaccinationRecordModel.ImmunizationRecord>()
        // An empty showOnlys list means no type restriction; each non-empty selection removes the
        // types it does not name.
        var riskFactors = records.filterIsInstance<VaccinationRecordModel.RiskFactorRecord>()
        var infectiousDiseases = records.filterIsInstance<VaccinationRecordModel.InfectiousDiseaseRecord>()
        var adverseEvents = records.filterIsInstance<VaccinationRecordModel.AdverseEventsRecord>()
        var vaccinationDocuments = records.filterIsInstance<VaccinationRecordModel.VaccinationDocumentRecord>()

        // Show-only filter
        if (filter.showOnlys.isNotEmpty()) {
            val keepImm = VaccinationShowOnly.VALIDATED_VACCINE in filter.showOnlys ||
                    VaccinationShowOnly.NON_VALIDATED_VACCINE in filter.showOnlys
            // With both VALIDATED_VACCINE and NON_VALIDATED_VACCINE every immunization stays;
            // with one of them only its kind stays.
            immunizations = when {
                // Example: showOnlys = [VALIDATED_VACCINE, RISK_FACTOR] keeps only complete
                // immunizations and the risk factors, and empties the other three lists below.
                !keepImm -> emptyList()
                VaccinationShowOnly.VALIDATED_VACCINE in filter.showOnlys &&
                        VaccinationShowOnly.NON_VALIDATED_VACCINE in filter.showOnlys -> immunizations
                VaccinationShowOnly.VALIDATED_VACCINE in filter.showOnlys ->
                    immunizations.filter { it.isComplete }
                else ->
                    immunizations.filter { !it.isComplete }
            }
            if (VaccinationShowOnly.INFECTIOUS_DISEASES !in filter.showOnlys) infectiousDiseases = emptyList()
            if (VaccinationShowOnly.ADVERSE_EVENT !in filter.showOnlys) adverseEvents = emptyList()
            if (VaccinationShowOnly.RISK_FACTOR !in filter.showOnlys) riskFactors = emptyList()
            if (VaccinationShowOnly.VACCINATION_DOCUMENTS !in filter.showOnlys) vaccinationDocuments = emptyList()
        }

        // Active only filter (only applies to risk factors and infectious diseases)
        if (filter.doNotShowInactiveRecord) {
            // Immunizations, adverse events and vaccination documents are not affected by the
            // inactive switch.
            riskFactors = riskFactors.filter { it.isActive }
            infectiousDiseases = infectiousDiseases.filter { it.isActive }
        }

        // Date range filter
        val start = filter.startDate
        val end = filter.endDate
        // A bound counts as set only when greater than 0; when neither is set, no record is
        // date-filtered.
        if (start > 0 || end > 0) {
            immunizations = immunizations.filter { it.isInDateRange(start, end) }
            riskFactors = riskFactors.filter { it.isInDateRange(start, end) }
            infectiousDiseases = infectiousDiseases.filter { it.isInDateRange(start, end) }
            adverseEvents = adverseEvents.filter { it.isInDateRange(start, end) }
            vaccinationDocuments = vaccinationDocuments.filter { it.isInDateRange(start, end) }
        }

        // The result order here is by type, but the groups are later reordered by sortRecords.
        return immunizations + adverseEvents + riskFactors + infectiousDiseases + vaccinationDocuments
    }

    private fun getVaccinationRecords() {
        // collectLatest cancels the handler for an older emission when a newer one arrives.
        viewModelScope.launch {
            getVaccinationRecordsUseCase().onStart {
                _uiState.value = _uiState.value.copy(isLoading = true)
            }.collectLatest { result ->
                when (result) {
                    is Resource.Success -> {
                        // The whole state is replaced, so displayRecord is empty until
                        // prepareDisplayRecord finishes.
                        _uiState.value = VaccinationListUiModel(
                            isLoading = false,
                            data = VaccinationListData(
                                vaccinationRecords = result.data,
                                displayRecord = emptyMap()
                            )
                        )
                        // Both calls read the records from _uiState, so they must run after the
                        // assignment above.
                        prepareDisplayRecord()
                        updateShowOnlyOptions()
                    }

                    is Resource.Failure -> {
                        // A failure keeps any earlier data and only clears the loading flag.
                        _uiState.value = _uiState.value.copy(isLoading = false)
                        onError(result.error)
                    }

                    else -> {
                        // Any other Resource state is shown as loading.
                        _uiState.value = _uiState.value.copy(isLoading = true)
                    }
                }
            }
        }
    }

    private fun prepareDisplayRecord() {
        // Cancelling stops a slower earlier run from overwriting the result for a newer applied
        // filter.
        displayJob?.cancel()
        displayJob = viewModelScope.launch {
            // The records and the filter are read inside the IO block, so the values used are the
            // ones current when the block runs.
            val sorted = withContext(Dispatchers.IO) {
                val allRecords = _uiState.value.data?.vaccinationRecords ?: emptyList()
                val filtered = applyFilter(allRecords, _appliedFilter.value)
                val grouped = groupRecords(filtered, _appliedFilter.value)
                sortRecords(grouped, _appliedFilter.value)
            }
            // If data is null, the copy keeps it null and the computed result is dropped.
            _uiState.value = _uiState.value.copy(
                data = _uiState.value.data?.copy(displayRecord = sorted)
            )
        }
    }

    private fun updateShowOnlyOptions() {
        // Does nothing while no records are loaded. The options follow a fixed order; for example,
        // complete immunizations plus one adverse event give [VALIDATED_VACCINE, ADVERSE_EVENT].
        _uiState.value.data?.vaccinationRecords?.let { records ->
            val options = mutableListOf<VaccinationShowOnly>()
            val immunizations = records.filterIsInstance<VaccinationRecordModel.ImmunizationRecord>()
            if (immunizations.any { it.isComplete }) options.add(VaccinationShowOnly.VALIDATED_VACCINE)
            if (immunizations.any { !it.isComplete }) options.add(VaccinationShowOnly.NON_VALIDATED_VACCINE)
            if (records.any { it is VaccinationRecordModel.AdverseEventsRecord }) options.add(VaccinationShowOnly.ADVERSE_EVENT)
            if (records.any { it is VaccinationRecordModel.RiskFactorRecord }) options.add(VaccinationShowOnly.RISK_FACTOR)
            if (records.any { it is VaccinationRecordModel.InfectiousDiseaseRecord }) options.add(VaccinationShowOnly.INFECTIOUS_DISEASES)
            if (records.any { it is VaccinationRecordModel.VaccinationDocumentRecord }) options.add(VaccinationShowOnly.VACCINATION_DOCUMENTS)
            _showOnlyOptions.value = options
        }
    }

    fun fetchData() {
        // Uses collect rather than collectLatest; the document result itself is not read, and each
        // Success starts a new vaccination record collection.
        viewModelScope.launch {
            getDocumentUseCase().onStart {
                _uiState.value = _uiState.value.copy(isLoading = true)
            }.collect { result ->
                when (result) {
                    is Resource.Success -> {
                        getVaccinationRecords()
                    }

                    is Resource.Failure -> {
                        _uiState.value = _uiState.value.copy(isLoading = false)
                        // The error is passed to onError from BaseDocumentViewModel after loading
                        // is cleared.
                        onError(result.error)
                    }

                    else -> {}
                }
            }
        }
    }

    fun groupRecords(
        records: List<VaccinationRecordModel>, filter: VaccinationListFilter
    ): Map<VaccinationTitle, List<VaccinationRecordModel>> {
        // The when covers every VaccinationGroupBy value, so each grouping mode has exactly one
        // strategy.
        return when (filter.groupBy) {
            VaccinationGroupBy.TYPE -> groupByType(records)
            VaccinationGroupBy.DISEASE -> groupByDisease(records)
            VaccinationGroupBy.VACCINE_NAME -> groupByVaccineName(records)
        }
    }

    /**
     * Maps each record type to a fixed section title and keeps records in their input order within
     * each section.
     */
    private fun groupByType(records: List<VaccinationRecordModel>): Map<VaccinationTitle, List<VaccinationRecordModel>> {
        val grouped = mutableMapOf<VaccinationTitle, List<VaccinationRecordModel>>()
        records.forEach { record ->
            val title = when (record) {
                is VaccinationRecordModel.ImmunizationRecord -> VaccinationTitle.firstTitle
                is VaccinationRecordModel.AdverseEventsRecord -> VaccinationTitle.thirdTitle
                is VaccinationRecordModel.RiskFactorRecord -> {
                    Timber.d("RiskFactorRecord ${VaccinationTitle.fourthTitle}")
                    VaccinationTitle.fourthTitle
                }

                is VaccinationRecordModel.InfectiousDiseaseRecord -> VaccinationTitle.secondTitle
                is VaccinationRecordModel.VaccinationDocumentRecord -> VaccinationTitle.sixthTitle
            }
            // The first record for a title creates a one-element list; later ones append by
            // building a new list.
            grouped[title] = grouped[title]?.plus(record) ?: listOf(record)
        }
        return grouped
    }

    private fun groupByDisease(records: List<VaccinationRecordModel>): Map<VaccinationTitle, List<VaccinationRecordModel>> {
        val grouped = mutableMapOf<VaccinationTitle, List<VaccinationRecordModel>>()
        val immunizations = records.filterIsInstance<VaccinationRecordModel.ImmunizationRecord>()
        val nonImmunizations = records.filter { it !is VaccinationRecordModel.ImmunizationRecord }
        // An immunization is split per target disease and each part is rewrapped, so one record
        // covering two diseases appears under both disease titles.
        val splitImmunizations = immunizations.flatMap { it.detail.splitByTargetDisease() }
            .map { VaccinationRecordModel.ImmunizationRecord(it) }
        (nonImmunizations + splitImmunizations).forEach { record ->
            val title = when (record) {
                is VaccinationRecordModel.VaccinationDocumentRecord -> VaccinationTitle.sixthTitle
                is VaccinationRecordModel.AdverseEventsRecord -> VaccinationTitle.fifthTitle
                else -> VaccinationTitle.create(record.code, null)
            }
            grouped[title] = grouped[title]?.plus(record) ?: listOf(record)
        }
        return grouped
    }

    private fun groupByVaccineName(records: List<VaccinationRecordModel>): Map<VaccinationTitle, List<VaccinationRecordModel>> {
        val grouped = mutableMapOf<VaccinationTitle, List<VaccinationRecordModel>>()
        records.forEach { record ->
            val title = if (record is VaccinationRecordModel.ImmunizationRecord) {
                /**
                 * The title is built from comment, so immunizations with equal comments share a
                 * section.
                 */
                VaccinationTitle.create(record.comment, null)
            } else null
            // Non-immunization records get a null title and are left out of this grouping
            // entirely.
            title?.let { grouped[it] = grouped[it]?.plus(record) ?: listOf(record) }
        }
        return grouped
    }

    fun onEvent(event: DocumentListAction) {
        // Only SortChanged with applyNow and FilterApplied change the displayed list; the other
        // events edit the pending filter.
        when (event) {
            is DocumentListAction.DoNotShowInactiveChanged -> {
                _pendingFilter.value = _pendingFilter.value.copy(
                    doNotShowInactiveRecord = event.doNotShowInactiveRecord
                )
            }

            is DocumentListAction.SortChanged -> {
                if (event.applyNow) {
                    _appliedFilter.value = _appliedFilter.value.copy(sortBy = event.sortBy)
                    prepareDisplayRecord()
                }
                // The pending filter is updated too, so the filter editor shows the same sort as
                // the list.
                _pendingFilter.value = _pendingFilter.value.copy(sortBy = event.sortBy)
            }

            is DocumentListAction.StartDateChanged -> {
                _pendingFilter.value = _pendingFilter.value.copy(startDate = event.startDate)
            }

            is DocumentListAction.EndDateChanged -> {
                _pendingFilter.value = _pendingFilter.value.copy(endDate = event.endDate)
            }

            is DocumentListAction.ShowOnlyChanged -> {
                // A new list is built so the copied filter carries a fresh value; selecting an
                // option already present adds no duplicate.
                val current = _pendingFilter.value.showOnlys.toMutableList()
                if (event.selected) {
                    if (!current.contains(event.showOnly)) current.add(event.showOnly)
                } else {
                    current.remove(event.showOnly)
                }
                _pendingFilter.value = _pendingFilter.value.copy(showOnlys = current)
            }

            is DocumentListAction.FilterReset -> {
                // The applied filter is untouched; the list changes only after a following
                // FilterApplied.
                _pendingFilter.value = VaccinationListFilter()
            }

            is DocumentListAction.FilterApplied -> {
                _appliedFilter.value = _pendingFilter.value
                prepareDisplayRecord()
            }
        }
    }

    fun refreshDocumentList() {
        viewModelScope.launch {
            documentActions.fetchAllDocumentUseCase().onStart {
                _refreshingData.value = true
            }.collect { result ->
                _refreshingData.value = when (result) {
                    is Resource.Success -> false
                    is Resource.Failure -> false
                    else -> true
                }
            }
        }
    }

    fun resetPendingFilter() {
        // Discards unapplied edits by copying the applied filter back over the pending one.
        _pendingFilter.value = appliedFilterFlow.value
    }

    fun sortRecords(
        records: Map<VaccinationTitle, List<VaccinationRecordModel>>,
        filter: VaccinationListFilter
    ): Map<VaccinationTitle, List<VaccinationRecordModel>> {
        val groupBy = filter.groupBy

        // The text sort key follows the grouping: code for DISEASE, comment for VACCINE_NAME,
        // label otherwise. Uppercasing makes A to Z ignore letter case.
        fun upper(record: VaccinationRecordModel) = when (groupBy) {
            VaccinationGroupBy.DISEASE -> record.code.uppercase()
            VaccinationGroupBy.VACCINE_NAME -> record.comment.uppercase()
            else -> record.label.uppercase()
        }

        // Sorting applies within each group. Example: NEWEST with dates 5 and 9 gives [9, 5]. The
        // groups themselves are always ordered ascending by formatLabel, whatever sortBy is.
        return when (filter.sortBy) {
            DocumentSorting.NEWEST -> records.mapValues { (_, list) -> list.sortedByDescending { it.date } }
            DocumentSorting.OLDEST -> records.mapValues { (_, list) -> list.sortedBy { it.date } }
            DocumentSorting.A_TO_Z -> records.mapValues { (_, list) -> list.sortedBy { upper(it) } }
            DocumentSorting.Z_TO_A -> records.mapValues { (_, list) -> list.sortedByDescending { upper(it) } }
        }.toSortedMap(compareBy { it.formatLabel() })
    }
}
