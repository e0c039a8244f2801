/*
 * Drives a document list screen by keeping two filters: a draft that filter events edit, and an
 * applied request (filter, sorting, paging) that decides which documents are shown. The document,
 * read, favourite and tag flows come from the base view model. They are combined with the applied
 * request into documentDisplay, and with the draft filter into documentFilterCount. onUiEvent
 * receives UI events, and most of them change only the draft, pushing it into the request when
 * applyNow is set or on ApplyFilters. On creation it loads the document list and, only after that
 * flow ends, the metadata value types that supply the filter choices.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.data.api.epr.request.document.GetDocumentRequestDTO
import ch.klara.ehealth.app.domain.model.LoadingState
import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataSetModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import usecase.DocumentActions
import usecase.GetDocumentListValueTypeUseCase
import session.EHealthAppSession
import mc.AppDispatchers
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Members such as documentsMutable, readStatuses, favoriteStatuses, tags, documentsFromDatabase,
 * loadingStateMutable, getFilterCount and combineDocumentDisplay are not declared here, so they
 * come from BaseDocumentViewModel, which is built before this init block runs.
 */
public class DocumentListViewModel(
    private val getDocumentListValueTypeUseCase: GetDocumentListValueTypeUseCase,
    private val documentActions: DocumentActions,
    public val eHealthAppSession: EHealthAppSession,
    private val stateHandle: SavedStateHandle
) : BaseDocumentViewModel(documentActions, eHealthAppSession) {
    /**
     * Documents to show. They are recomputed whenever the applied request or any of the inherited
     * document, read, favourite or tag flows changes, and start as an empty list.
     */
    public val documentDisplay: StateFlow<List<DocumentModel>>
    /**
     * Count taken from the draft filter, not the applied one, so it can change while the user
     * edits filters before applying them. It starts at 0.
     */
    public val documentFilterCount: StateFlow<Int>
    /**
     * Read-only view of the draft filter. Filter events, updateMetadataForType and
     * syncFilterFromRequest write to it.
     */
    public val filterState: StateFlow<DocumentFilter>
    private var selectedType: ValueType? = null
    /**
     * Header shown above the list. totalDocument is -1 until the combined flow first emits, then
     * it always equals the size of documentDisplay. For example, 12 shown documents give
     * totalDocument = 12.
     */
    public val documentItemHeader: StateFlow<ListDocumentHeaderUIModel>
    /**
     * Base header. Only its other fields reach documentItemHeader, because the copy there always
     * overwrites totalDocument with the displayed count.
     */
    private val headerModel: MutableStateFlow<ListDocumentHeaderUIModel>
    /**
     * Refresh flag written only by refreshDocumentList. It is separate from the inherited loading
     * state used by the first load in init.
     */
    private val loading: MutableStateFlow<Boolean>
    public val isRefreshing: StateFlow<Boolean>

    /**
     * Applied request whose filter and sorting drive documentDisplay. It is written by applyNow
     * events, ApplyFilters, SortChanged, clearSearch and fetchListDocument.
     */
    private val requestParamsMutable: MutableStateFlow<GetDocumentRequestDTO>
    public val requestParams: StateFlow<GetDocumentRequestDTO>
    /**
     * Full, untrimmed metadata result. Filter events look up the chosen value here by code, so
     * values left out of the shortened preview can still be selected.
     */
    private val loadResult: MutableStateFlow<Resource<MetadataSetModel>> = MutableStateFlow(
        Resource.Loading
    )

    public val loadResultState: StateFlow<Resource<MetadataSetModel>> = loadResult.asStateFlow()

    /**
     * Trimmed preview of the metadata, which updateMetadataForType can widen later. It starts as
     * Loading until onMetadataResult receives its first result.
     */
    private val metadataResult: MutableStateFlow<Resource<MetadataSetModel>> = MutableStateFlow(
        Resource.Loading
    )

    public val metadataResultState: StateFlow<Resource<MetadataSetModel>> = metadataResult.asStateFlow()


    /**
     * Draft filter. It affects documentDisplay only after being copied into requestParamsMutable.
     */
    private val filter: MutableStateFlow<DocumentFilter>

    /**
     * Assignments run in order. Each MutableStateFlow is created before the combine calls that
     * read it. The combined flows stay at their initial values (0, an empty list, a header with
     * -1) until every one of their inputs has emitted at least once.
     */
    init {
        // header and loading flag
        headerModel = MutableStateFlow(
            ListDocumentHeaderUIModel(
                totalDocument = -1
            )
        )
        // Stays false until refreshDocumentList starts collecting.
        loading = MutableStateFlow(false)
        isRefreshing = loading.asStateFlow()


        // requestParams
        requestParamsMutable = MutableStateFlow(
            GetDocumentRequestDTO(
                limit = 100,
                offset = 0,
                filter = DocumentFilter(),
                sorting = DocumentSorting.NEWEST
            )
        )
        // The first applied request asks for up to 100 documents from offset 0, with an empty
        // filter, sorted newest first.
        requestParams = requestParamsMutable.asStateFlow()


        // filterFlow
        filter = MutableStateFlow(DocumentFilter())
        // The draft starts equal to the applied filter, both an empty DocumentFilter. Below, the
        // count reads this draft while the displayed list reads requestParamsMutable, so an
        // unapplied edit changes the count but never the list.
        filterState = filter.asStateFlow()


        // documentFilterCount
        documentFilterCount = combine(
            filter,
            documentsFromDatabase,
            readStatuses,
            favoriteStatuses,
            tags
        ) { currentFilter, docs, readStatus, favStatus, tagStatus ->
            getFilterCount(currentFilter, docs, readStatus, favStatus, tagStatus)
        }.stateIn(
            viewModelScope,
            AppDispatchers.sharingStarted(),
            0
        )


        // documentDisplay
        documentDisplay = combine(
            requestParamsMutable,
            documentsFromDatabase,
            readStatuses,
            favoriteStatuses,
            tags
        ) { req, docs, readStatus, favStatus, tagStatus ->
            combineDocumentDisplay(req, docs, readStatus, favStatus, tagStatus)
        }.stateIn(
            viewModelScope,
            AppDispatchers.sharingStarted(),
            emptyList()
        )

        // documentItemHeader
        documentItemHeader = documentDisplay.combine(headerModel
        ) { docs, header ->
            header.copy(totalDocument = docs.size)
        }.stateIn(
            viewModelScope,
            AppDispatchers.sharingStarted(),
            ListDocumentHeaderUIModel(
                totalDocument = -1
            )
        )

        initialDeleteProgress()

        // Loads the document list first, then the metadata value types.
        viewModelScope.launch {
            // collect suspends this coroutine until the document flow completes. The metadata
            // request below therefore starts only afterwards, and if this flow never ends the
            // metadata stays at Loading.
            documentActions.getAllDocumentUseCase()
                .onStart {
                    // Before the first result, the inherited loading state is marked busy and not
                    // loaded. setLoadedData clears it when a Success or Failure arrives.
                    loadingStateMutable.value =
                        loadingStateMutable.value.copy(loading = true, dataLoaded = false)
                }
                .collect { results ->
                    onLoadDocumentListResponse(results)
                }

            // Value types are requested for the "de" language code. Every emission, whether
            // Loading, Success or Failure, goes to onMetadataResult in order.
            getDocumentListValueTypeUseCase.invoke("de").collect { result ->
                onMetadataResult(result)
            }
        }
    }

    // UI Events
    public fun onUiEvent(event: DocumentListEvent) {
        // Filter events follow one pattern: build a new list from a copy of the draft, store it in
        // the draft, and copy the draft into the request only when applyNow is true. Events not
        // listed reach the empty else branch and do nothing.
        when (event) {
            is DocumentListEvent.ReadStatusChanged -> {
                markAsRead(event.document, event.read)
            }

            is DocumentListEvent.SearchQueryChanged -> {
                deleteDocumentsByIds(event.document)
            }

            is DocumentListEvent.ClearSearch -> {
                clearSearch()
            }

            is DocumentListEvent.ToggleCreatedFilter -> {
                // This event sets both startDate and endDate to the event date, while the updated
                // and expired events below each set only one bound and keep the other.
                val updatedFilter = filter.value.copy(
                    startDate = event.date,
                    endDate = event.date
                )
                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(
                        filter = updatedFilter
                    )
                }
            }

            is DocumentListEvent.ToggleUpdatedFilter -> {
                val updatedFilter = filter.value.copy(
                    startDate = event.date
                )
                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(
                        filter = updatedFilter
                    )
                }
            }

            is DocumentListEvent.ToggleExpiredFilter -> {
                val updatedFilter = filter.value.copy(
                    endDate = event.date
                )
                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(
                        filter = updatedFilter
                    )
                }
            }

            is DocumentListEvent.DocumentStateFilterChanged -> {
                // A null documentState is treated as empty. Selecting appends the state, and
                // deselecting removes only the first equal entry.
                val updatedType = (filter.value.documentState ?: emptyList())
                    .toMutableList()

                if (event.selected) {
                    updatedType.add(event.state)
                } else {
                    updatedType.remove(event.state)
                }

                val updatedFilter = filter.value.copy(
                    documentState = updatedType
                )
                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(
                        filter = updatedFilter
                    )
                }
            }

            is DocumentListEvent.DocumentSourceFilterChanged -> {
                // The list is copied before editing, so the current draft list is not changed in
                // place. A null list starts as empty.
                val updatedType = filter.value.securityLevel.orEmpty().toMutableList()

                if (event.selected) {
                    // The value is looked up by code in the full loadResult data, not the trimmed
                    // preview. If metadata is not Success yet, or no entry has that code, nothing
                    // is added and the filter keeps its old entries.
                    val selected = loadResult.value.dataOrNull()
                        ?.documentSecurity
                        ?.firstOrNull { vt -> vt.code == event.code }

                    if (selected != null) {
                        updatedType.add(selected)
                    }

                } else {
                    // Deselecting removes every entry with that code, whether or not it came from
                    // the metadata.
                    updatedType.removeIf { vt -> vt.code == event.code }
                }

                val updatedFilter = filter.value.copy(
                    securityLevel = updatedType
                )

                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(filter = updatedFilter)
                }
            }

            is DocumentListEvent.DocumentCategoryFilterChanged -> {
                // Same pattern as the security level filter, here writing documentCategory from
                // the metadata's documentCategory list.
                val updatedType = filter.value.documentCategory.orEmpty().toMutableList()

                if (event.selected) {
                    val selected = loadResult.value.dataOrNull()
                        ?.documentCategory
                        ?.firstOrNull { vt -> vt.code == event.code }

                    if (selected != null) {
                        updatedType.add(selected)
                    }

                } else {
                    updatedType.removeIf { vt -> vt.code == event.code }
                }

                val updatedFilter = filter.value.copy(
                    documentCategory = updatedType
                )

                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(filter = updatedFilter)
                }
            }

            is DocumentListEvent.ConfidentialityFilterChanged -> {
                // Same pattern, writing documentPractice from the metadata's documentPractice
                // list.
                val updatedType = filter.value.documentPractice.orEmpty().toMutableList()

                if (event.selected) {
                    val selected = loadResult.value.dataOrNull()
                        ?.documentPractice
                        ?.firstOrNull { vt -> vt.code == event.code }

                    if (selected != null) {
                        updatedType.add(selected)
                    }

                } else {
                    updatedType.removeIf { vt -> vt.code == event.code }
                }

                val updatedFilter = filter.value.copy(
                    documentPractice = updatedType
                )

                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(filter = updatedFilter)
                }
            }

            is DocumentListEvent.DocumentTypeFilterChanged -> {
                // Same pattern, writing documentType from the metadata's documentType list.
                val updatedType = filter.value.documentType.orEmpty().toMutableList()

                if (event.selected) {
                    val selected = loadResult.value.dataOrNull()
                        ?.documentType
                        ?.firstOrNull { vt -> vt.code == event.code }

                    if (selected != null) {
                        updatedType.add(selected)
                    }

                } else {
                    updatedType.removeIf { vt -> vt.code == event.code }
                }

                val updatedFilter = filter.value.copy(
                    documentType = updatedType
                )

                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(filter = updatedFilter)
                }
            }

            is DocumentListEvent.AuthorRoleFilterChanged -> {
                // Same pattern, but the metadata list is authorRole while the filter field it
                // fills is authorType.
                val updatedType = filter.value.authorType.orEmpty().toMutableList()

                if (event.selected) {
                    val selected = loadResult.value.dataOrNull()
                        ?.authorRole
                        ?.firstOrNull { vt -> vt.code == event.code }

                    if (selected != null) {
                        updatedType.add(selected)
                    }

                } else {
                    updatedType.removeIf { vt -> vt.code == event.code }
                }

                val updatedFilter = filter.value.copy(
                    authorType = updatedType
                )

                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(filter = updatedFilter)
                }
            }

            is DocumentListEvent.FacilityFilterChanged -> {
                // Same pattern, reading documentFacilityType from the metadata and writing the
                // filter's documentFacility.
                val updatedType = filter.value.documentFacility.orEmpty().toMutableList()

                if (event.selected) {
                    val selected = loadResult.value.dataOrNull()
                        ?.documentFacilityType
                        ?.firstOrNull { vt -> vt.code == event.code }

                    if (selected != null) {
                        updatedType.add(selected)
                    }

                } else {
                    updatedType.removeIf { vt -> vt.code == event.code }
                }

                val updatedFilter = filter.value.copy(
                    documentFacility = updatedType
                )

                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(filter = updatedFilter)
                }
            }

            is DocumentListEvent.AuthorFilterChanged -> {
                val updatedType = filter.value.language.orEmpty().toMutableList()

                if (event.selected) {
                    val selected = loadResult.value.dataOrNull()
                        ?.documentCulture
                        ?.firstOrNull { vt -> vt.code == event.code }

                    if (selected != null) {
                        updatedType.add(selected)
                    }

                } else {
                    updatedType.removeIf { vt -> vt.code == event.code }
                }

                val updatedFilter = filter.value.copy(
                    language = updatedType
                )

                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(filter = updatedFilter)
                }
            }

            is DocumentListEvent.DocumentTagFilterChanged -> {
                // Same pattern for tags, with the value looked up in the full metadata tags list.
                val updatedType = filter.value.tags.orEmpty().toMutableList()

                if (event.selected) {
                    val selected = loadResult.value.dataOrNull()
                        ?.tags
                        ?.firstOrNull { vt -> vt.code == event.code }

                    if (selected != null) {
                        updatedType.add(selected)
                    }

                } else {
                    updatedType.removeIf { vt -> vt.code == event.code }
                }

                val updatedFilter = filter.value.copy(
                    tags = updatedType
                )

                filter.value = updatedFilter
                if (event.applyNow) {
                    requestParamsMutable.value = requestParamsMutable.value.copy(filter = updatedFilter)
                }
            }

            is DocumentListEvent.ResetFilters -> {

                // Clears only the draft. The applied request keeps its filter until ApplyFilters
                // or an applyNow event, unlike clearSearch, which clears both.
                filter.value = DocumentFilter()

            }

            is DocumentListEvent.ApplyFilters -> {

                // Copies the whole draft into the applied request and keeps its sorting, limit and
                // offset.
                requestParamsMutable.value = requestParamsMutable.value.copy(
                    filter = filter.value
                )

            }

            // Sort events
            is DocumentListEvent.SortChanged -> {
                // Sorting takes effect at once, with no draft step, and keeps the applied filter.
                requestParamsMutable.value = requestParamsMutable.value.copy(
                    sorting = event.sorting
                )
            }

            // Selection events
            is DocumentListEvent.DocumentSelected -> {
                // The selection is held in the inherited documentsMutable. A new list is built and
                // assigned each time, rather than changing the old one, so the flow receives a new
                // value.
                documentsMutable.value = documentsMutable.value.toMutableList().apply {
                    if (event.selected) {
                        add(event.document)
                    } else {
                        // Deselecting removes every element equal to the event document, not only
                        // the first.
                        removeIf { d ->
                            val isSame = d == event.document
                            return@removeIf isSame
                        }
                    }
                }
            }

            is DocumentListEvent.SelectAllDocuments -> {
                // The ArrayList copy keeps the selection independent of later changes to the
                // event's list.
                val arrayList = ArrayList(event.documents)
                documentsMutable.value = arrayList
            }

            is DocumentListEvent.ToggleSelectAll -> {
                if (event.selectAll) {
                    // Select-all takes only the documents currently in documentDisplay, so
                    // documents hidden by the applied filter stay unselected.
                    val arrayList = ArrayList(documentDisplay.value)
                    documentsMutable.value = arrayList
                } else {
                    documentsMutable.value = emptyList()
                }

            }

            is DocumentListEvent.ClearSelection -> {
                documentsMutable.value = emptyList()
            }

            is DocumentListEvent.ValueTypeSelected -> {
                updateMetadataForType(event.type, event.values)
            }

            is DocumentListEvent.FavoriteStatusChanged -> {
                markAsFavourite(event.document, event.favourite)
            }

            else -> {}
        }
    }

    /**
     * Re-publishes the current applied request through fetchListDocument.
     */
    override fun onFeatureChanged() {
        fetchListDocument(requestParamsMutable.value)
    }

    /**
     * Refresh runs fetchAllDocumentUseCase and reports progress through isRefreshing. It leaves
     * the inherited loading state from the first load untouched.
     */
    public fun refreshDocumentList() {
        viewModelScope.launch {
            documentActions.fetchAllDocumentUseCase()
                .onStart {
                    loading.value = true
                }
                .onCompletion {
                    // onCompletion also runs when the flow ends by error or cancellation, so the
                    // flag is reset however collection stops.
                    loading.value = false
                }
                .collect {
                    // The flag is cleared on any emission other than Loading, and when the flow
                    // ends.
                    val done = it != Resource.Loading
                    if (done) loading.value = false
                }
        }
    }

    // Clears the draft and the applied filter, so the whole list shows again.
    private fun clearSearch() {
        filter.value = DocumentFilter()
        requestParamsMutable.value = requestParamsMutable.value.copy(filter = DocumentFilter())
    }

    /**
     * Copies the applied filter back into the draft, discarding draft edits made since the last
     * apply.
     */
    public fun syncFilterFromRequest() {
        filter.value = requestParamsMutable.value.filter
    }

    /**
     * Merges the given values into the preview metadata for one value type and makes them the
     * draft's whole selection for that type. distinctBy keeps the first entry per code, so
     * existing preview items win. For example, preview [A, B, C] plus given [C', D] gives [A, B,
     * C, D]. The draft list is replaced by exactly the given values, not added to, and the applied
     * request is left as it is. Each handled branch expects metadataResult to hold Success data.
     */
    public fun updateMetadataForType(selectedType: ValueType, valueType: List<ValueTypeModel>) {
        val current = metadataResult.value.dataOrNull()

        when (selectedType) {
            // The merged list is built from the preview, not from loadResult, so the preview grows
            // to include any selected values beyond its first few entries.
            ValueType.DOCUMENT_SECURITY -> {
                val merged = (current?.documentSecurity.orEmpty() + valueType)
                    .distinctBy { it.code }

                val updated = metadataResult.value.dataOrNull()!!
                    .copy(documentSecurity = merged)

                metadataResult.value = Resource.Success(updated)
                filter.value = filter.value.copy(
                    securityLevel = valueType
                )
            }

            ValueType.DOCUMENT_TYPE -> {
                val merged = (current?.documentType.orEmpty() + valueType)
                    .distinctBy { it.code }

                val updated = metadataResult.value.dataOrNull()!!
                    .copy(documentType = merged)

                metadataResult.value = Resource.Success(updated)
                filter.value = filter.value.copy(
                    documentType = valueType
                )
            }

            ValueType.DOCUMENT_CATEGORY -> {
                val merged = (current?.documentCategory.orEmpty() + valueType)
                    .distinctBy { it.code }

                val updated = metadataResult.value.dataOrNull()!!
                    .copy(documentCategory = merged)

                metadataResult.value = Resource.Success(updated)
                filter.value = filter.value.copy(
                    documentCategory = valueType
                )
            }

            ValueType.DOCUMENT_PRACTICE -> {
                val merged = (current?.documentPractice.orEmpty() + valueType)
                    .distinctBy { it.code }

                val updated = metadataResult.value.dataOrNull()!!
                    .copy(documentPractice = merged)

                metadataResult.value = Resource.Success(updated)
                filter.value = filter.value.copy(
                    documentPractice = valueType
                )
            }

            ValueType.DOCUMENT_FACILITY -> {
                val merged = (current?.documentFacilityType.orEmpty() + valueType)
                    .distinctBy { it.code }

                val updated = metadataResult.value.dataOrNull()!!
                    .copy(documentFacilityType = merged)

                metadataResult.value = Resource.Success(updated)
                filter.value = filter.value.copy(
                    documentFacility = valueType
                )
            }

            ValueType.AUTHOR_ROLE -> {
                val merged = (current?.authorRole.orEmpty() + valueType)
                    .distinctBy { it.code }

                val updated = metadataResult.value.dataOrNull()!!
                    .copy(authorRole = merged)

                metadataResult.value = Resource.Success(updated)
                filter.value = filter.value.copy(
                    authorType = valueType
                )
            }

            // Culture values are merged into documentCulture, and the draft selection is stored in
            // the filter's language field.
            ValueType.DOCUMENT_CULTURE -> {
                val merged = (current?.documentCulture.orEmpty() + valueType)
                    .distinctBy { it.code }

                val updated = metadataResult.value.dataOrNull()!!
                    .copy(documentCulture = merged)

                metadataResult.value = Resource.Success(updated)
                filter.value = filter.value.copy(
                    language = valueType
                )
            }

            ValueType.DOCUMENT_TAG -> {
                val merged = (current?.tags.orEmpty() + valueType)
                    .distinctBy { it.code }

                val updated = metadataResult.value.dataOrNull()!!
                    .copy(tags = merged)

                metadataResult.value = Resource.Success(updated)
                filter.value = filter.value.copy(
                    tags = valueType
                )
            }

            else -> {}
        }
    }

    public fun setSelectedType(type: ValueType) {
        selectedType = type
    }

    /**
     * On Success, loadResult keeps the full data, while metadataResult gets a preview with three
     * entries per list and four for documentCulture. For example, 10 facility types become the
     * first 3, and a null list becomes an empty one. Any other result, Loading or Failure, goes
     * unchanged into both flows, so the filter lookups and the preview always show the same state.
     */
    private suspend fun onMetadataResult(
        result: Resource<MetadataSetModel>
    ) {
        when (result) {
            is Resource.Success -> {
                loadResult.value = result
                val data = result.data

                // Only a short preview of each value type list is kept for display
                val updatedData = data.copy(
                    documentFacilityType = data.documentFacilityType.orEmpty().take(3),
                    documentType = data.documentType.orEmpty().take(3),
                    authorSpeciality = data.authorSpeciality.orEmpty().take(3),
                    documentCulture = data.documentCulture.orEmpty().take(4),
                    authorInstitution = data.authorInstitution.orEmpty().take(3),
                    documentCategory = data.documentCategory.orEmpty().take(3),
                    documentSecurity = data.documentSecurity.orEmpty().take(3),
                    documentPractice = data.documentPractice.orEmpty().take(3),
                    authorRole = data.authorRole.orEmpty().take(3),
                    documentContentTypeCode = data.documentContentTypeCode.orEmpty().take(3),
                    documentFormatCode = data.documentFormatCode.orEmpty().take(3),
                    tags = data.tags.orEmpty().take(3)
                )

                loadResult.value = result
                metadataResult.value = Resource.Success(updatedData)
            }

            else -> {
                loadResult.value = result
                metadataResult.value = result
            }
        }

    }

    /**
     * Loading results are ignored. Success and Failure both end the first loading state, and
     * Failure also passes its error to onError.
     */
    private suspend fun onLoadDocumentListResponse(results: Resource<*>) {
        when (results) {
            is Resource.Success -> {
                setLoadedData()
            }

            is Resource.Failure -> {
                setLoadedData(results.error)
                // This runs only after setLoadedData's 500 ms wait, so the loading state already
                // shows the error when onError is called.
                onError(results.error)
            }

            else -> {}
        }
    }

    /**
     * Waits 500 ms, then marks the inherited loading state as finished and loaded, storing the
     * error, or null for Success. For example, a Success arriving at time t shows loading=false,
     * dataLoaded=true, error=null at t + 500 ms.
     */
    private suspend fun setLoadedData(error: DocumentError? = null) {
        delay(500)
        // copy needs the concrete LoadingState type, so the current value is cast to it before the
        // fields are changed.
        val current = loadingStateMutable.value as LoadingState
        loadingStateMutable.emit(
            current.copy(
                loading = false,
                dataLoaded = true,
                error = error
            )
        )
    }

    /**
     * Replaces the whole applied request, which documentDisplay then reflects. Emitting to a
     * MutableStateFlow does not suspend; the launch only provides the coroutine that the suspend
     * call emit requires.
     */
    public fun fetchListDocument(params: GetDocumentRequestDTO) {
        viewModelScope.launch {
            requestParamsMutable.emit(params)
        }
    }
}
