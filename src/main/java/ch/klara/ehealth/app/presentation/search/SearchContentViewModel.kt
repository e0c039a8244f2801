/*
 * Drives a document search screen by combining the locally stored documents, their read and
 * favorite statuses, the current filter and the typed query into a newest-first result list. User
 * input arrives as SearchEvent values in onEvent or through the thin setters near the end, and
 * each one replaces the SearchData held in _searchData. The searchResults and activeOptions flows
 * recompute from that data. Option values and confidentiality levels are loaded once, at
 * construction, by fetchOptions. Loading state is copied from the shared session, not computed
 * here.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.domain.model.LoadingState
import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllFavoriteDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllReadDocumentUseCase
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.core.base.BaseViewModel
import util.DateFormatter
import documentfilter.DocumentFilterSorter
import mc.AppDispatchers.sharingStarted
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.Resource
import searchresult.SearchResults
import session.EHealthAppSession
import usecase.GetLocalDocumentListUseCase
import usecase.GetDocumentListValueTypeUseCase
import java.util.Calendar

class SearchContentViewModel(
    private val getAllDocumentLocalUseCase: GetLocalDocumentListUseCase,
    private val getDocumentListValueTypeUseCase: GetDocumentListValueTypeUseCase,
    private val getAllFavoriteDocumentUseCase: GetAllFavoriteDocumentUseCase,
    private val getAllReadDocumentUseCase: GetAllReadDocumentUseCase,
    val eHealthAppSession: EHealthAppSession,
    private val filesUtils: FilesUtils,
    private val stateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Every option the search screen can offer; activeOptions exposes this whole list only while
     * the search data is a DocumentSearch.
     */
    val searchOptions = listOf(
        SearchOption.READ_STATUS,
        SearchOption.FAVORITE_STATUS,
        SearchOption.CREATED_DATE,
        SearchOption.CONFIDENTIAL_LEVEL,
        SearchOption.DOCUMENT_TYPE,
        SearchOption.DOCUMENT_PRACTICE,
        SearchOption.DOCUMENT_FACILITY,
    )

    private val _optionValueState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val optionValueState: StateFlow<List<String>> = _optionValueState.asStateFlow()

    /**
     * Until the local use case emits, this holds the empty initial list, so hasNoDocuments and the
     * derived flows see no documents at first.
     */
    private val documents = getAllDocumentLocalUseCase()
        .stateIn(viewModelScope, sharingStarted(), initialValue = emptyList())

    /**
     * Mirror of the session's loading flow, filled by the first init block.
     */
    val _loadingState: MutableStateFlow<LoadingState> =
        MutableStateFlow(LoadingState(false, false))
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    private val _searchData: MutableStateFlow<SearchData> =
        MutableStateFlow(SearchData.DocumentSearch(DocumentFilter()))
    val searchData: StateFlow<SearchData> = _searchData.asStateFlow()

    val favoriteStatuses: StateFlow<List<DocumentFavoriteStatus>> =
        getAllFavoriteDocumentUseCase()
            .stateIn(viewModelScope, sharingStarted(), initialValue = emptyList())

    val readStatuses: StateFlow<List<DocumentReadStatus>> =
        getAllReadDocumentUseCase()
            .stateIn(viewModelScope, sharingStarted(), initialValue = emptyList())

    /** The documents of the two statuses, as the search screen marks its rows. */
    val readDocuments = combine(documents, readStatuses) { docs, statuses -> docs.filter { d -> statuses.any { it.documentId == d.id && it.isRead } } }
        .stateIn(viewModelScope, sharingStarted(), emptyList())
    /**
     * Unlike readDocuments, any stored favorite status entry counts here, with no flag checked.
     */
    val favoriteDocuments = combine(documents, favoriteStatuses) { docs, statuses -> docs.filter { d -> statuses.any { it.documentId == d.id } } }
        .stateIn(viewModelScope, sharingStarted(), emptyList())

    /** The confidentiality levels the confidential sheet offers (the value set's document security codes). */
    private val _confidentialLevels = MutableStateFlow<List<ValueTypeModel>>(emptyList())
    val confidentialLevels: StateFlow<List<ValueTypeModel>> = _confidentialLevels.asStateFlow()
    /**
     * Alias of loadingState, so both names observe the same flow.
     */
    val searchDocumentsState get() = loadingState

    init {
        viewModelScope.launch {
            // collectLatest keeps this collector running for the ViewModel's whole lifetime, so
            // each session loading change replaces the local value.
            eHealthAppSession.getLoadingStateFlow().collectLatest {
                _loadingState.value = it
            }
        }
    }

    /**
     * flatMapLatest over a single flowOf works as a plain map: a DocumentSearch yields all seven
     * options, any other SearchData yields none.
     */
    val activeOptions = _searchData.flatMapLatest { searchData ->
        if (searchData is SearchData.DocumentSearch) {
            flowOf(searchOptions)
        } else {
            flowOf(emptyList<SearchOption>())
        }
    }.run {
        stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    }

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so the flows that
     * fetchOptions writes are declared above this block.
     */
    init {
        fetchOptions()
    }

    private val _searchText: MutableStateFlow<String> = MutableStateFlow("")
    val searchText: StateFlow<String> = _searchText.asStateFlow()

    val searchResults =
        combine(
            documents,
            _searchData,
            _searchText,
            readStatuses,
            favoriteStatuses,
        ) { documents, searchData, searchText, isReadStatuses, favoriteStatuses ->
            val documents = documents
                .filter { !it.isStructuredContent }
            // Any favorite status entry marks its document as a favorite, while a read status
            // entry counts only when isRead is true.
            val validFavoriteIds = favoriteStatuses.map { it.documentId }
            val validReadIds = isReadStatuses.filter { it.isRead }.map { it.documentId }
            // A non-document SearchData falls back to an empty DocumentFilter, so a result list is
            // still computed.
            val filter = (searchData as? SearchData.DocumentSearch)?.documentFilter ?: DocumentFilter()
            val filteredDocuments = DocumentFilterSorter
                .filter(documents, validFavoriteIds, validReadIds, emptyList(), filter, true)
                .filter {
                    // The match is a case-insensitive substring test: the query "lab" becomes
                    // "LAB", which is found in "LAB REPORT" from the title "Lab report". An empty
                    // query keeps every filtered document.
                    if (searchText.isNotEmpty()) {
                        it.getTitleOrDescription()
                            .uppercase()
                            .contains(searchText.uppercase())
                    } else {
                        true
                    }
                }
            // Sorting happens after both filters, so only the documents that remain are ordered
            // newest first.
            val sortedDocuments = DocumentFilterSorter.sort(filteredDocuments, DocumentSorting.NEWEST)
            // The query travels with its results, so a collector can tell which text the list
            // belongs to.
            SearchResults(searchText, sortedDocuments)
        }.run {
            stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SearchResults("", emptyList()))
        }

    private fun fetchOptions() {
        viewModelScope.launch {
            // Requests value types with an empty string and false as arguments. Only a Success
            // response is used; any other response leaves the previous options and levels
            // unchanged.
            getDocumentListValueTypeUseCase.invoke(
                "",
                false,
            )
                .onStart {
                }
                .collectLatest { response ->
                    if (response is Resource.Success) {
                        // Each tag is cast to ValueTypeModel and reduced to its code, and a null
                        // tag list gives an empty list.
                        _optionValueState.value = response.data.tags?.map { (it as ValueTypeModel).code } ?: emptyList()
                        _confidentialLevels.value = response.data.documentSecurity ?: emptyList()
                    }
                }
        }
    }

    /**
     * Only document type, facility and practice return their current selections. Every other
     * option, and any search data that is not a DocumentSearch, returns an empty list.
     */
    fun getSelectedValues(searchType: SearchOption): List<*> {
        return when (searchType) {
            SearchOption.DOCUMENT_TYPE -> {
                (searchData.value as? SearchData.DocumentSearch)?.documentFilter?.documentType ?: emptyList()
            }

            SearchOption.DOCUMENT_FACILITY -> {
                (searchData.value as? SearchData.DocumentSearch)?.documentFilter?.documentFacility ?: emptyList()
            }

            SearchOption.DOCUMENT_PRACTICE -> {
                (searchData.value as? SearchData.DocumentSearch)?.documentFilter?.documentPractice ?: emptyList()
            }

            else -> emptyList()
        }
    }

    fun hasNoDocuments(): Boolean {
        return documents.value.isEmpty()
    }

    fun onEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.QueryChanged -> _searchText.value = event.value
            is SearchEvent.ClearOption -> {
                clearOption(event.option)
            }

            is SearchEvent.CreatedDateFrom -> {
                // A null timestamp leaves the search data untouched.
                val value = event.value ?: return
                val calendar =
                    Calendar.getInstance().apply {
                        // Calendar.getInstance uses the default time zone, so the same millis can
                        // give a different day on another device. For example, 0 millis in a UTC
                        // zone formats to 01.01.1970.
                        timeInMillis = value
                    }
                val formatted =
                    DateFormatter.format(calendar, "dd.MM.yyyy")
                // The start date goes into the first slot of the pair and null into the second;
                // how the two combine with an existing range depends on withValue.
                _searchData.value = searchData.value.withValue(SearchOption.CREATED_DATE, formatted to null)
            }

            is SearchEvent.CreatedDateTo -> {
                val value = event.value ?: return
                val calendar =
                    Calendar.getInstance().apply {
                        timeInMillis = value
                    }
                val formatted =
                    DateFormatter.format(calendar, "dd.MM.yyyy")
                // This mirrors the start-date branch, with the end date in the second slot of the
                // pair and null in the first.
                _searchData.value = searchData.value.withValue(SearchOption.CREATED_DATE, null to formatted)
            }

            is SearchEvent.ReadStatusChanged -> {
                _searchData.value = searchData.value.withValue(SearchOption.READ_STATUS, event.value)
            }

            is SearchEvent.FavoriteStatusChanged -> {
                _searchData.value = searchData.value.withValue(SearchOption.FAVORITE_STATUS, event.value)
            }

            is SearchEvent.OptionChanged -> {
                // OptionChanged takes the option from the event, so a single event type can set
                // any option, for example the confidentiality levels.
                _searchData.value = searchData.value.withValue(event.option, event.value)
            }

            is SearchEvent.DocumentTypeChanged -> {
                _searchData.value = searchData.value.withValue(SearchOption.DOCUMENT_TYPE, event.value)
            }

            is SearchEvent.DocumentPracticeChanged -> {
                _searchData.value = searchData.value.withValue(SearchOption.DOCUMENT_PRACTICE, event.value)
            }

            is SearchEvent.DocumentFacilityChanged -> {
                _searchData.value = searchData.value.withValue(SearchOption.DOCUMENT_FACILITY, event.value)
            }
        }
    }

    /**
     * These wrappers route through onEvent or clearOption, so they update the same _searchData as
     * the screen's events.
     */
    val searchResult get() = searchResults
    fun setSearchText(text: String) = onEvent(SearchEvent.QueryChanged(text))
    /**
     * Resetting to an empty DocumentSearch also brings back the full activeOptions list.
     */
    fun clearSearchData() { _searchData.value = SearchData.DocumentSearch(DocumentFilter()) }
    fun updateSearchData(data: SearchData) { _searchData.value = data }
    fun clearSearchOption(option: SearchOption) = clearOption(option)
    fun setSecurityLevels(levels: List<ValueTypeModel>) = onEvent(SearchEvent.OptionChanged(SearchOption.CONFIDENTIAL_LEVEL, levels))
    fun setStartDate(millis: Long) = onEvent(SearchEvent.CreatedDateFrom(millis))
    fun setEndDate(millis: Long) = onEvent(SearchEvent.CreatedDateTo(millis))

    fun clearOption(searchOption: SearchOption) {
        // The cleared copy replaces the stored value, so searchResults and activeOptions
        // recompute.
        _searchData.value = _searchData.value.clearOption(searchOption)
    }
}
