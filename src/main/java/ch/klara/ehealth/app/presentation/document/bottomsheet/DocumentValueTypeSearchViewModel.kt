/*
 * Backs a bottom-sheet search over metadata value types: it reads the value type, the loading
 * source and any earlier selection from the SavedStateHandle, then loads a MetadataSetModel
 * through one of two use cases. Each emitted Resource goes through handleResult, which clears the
 * loading flag, stores the metadata and resets the search text. searchValueTypeResults recomputes
 * whenever the search text or the metadata changes, calling searchValueTypes, which takes the list
 * for the current value type from the stored metadata and filters and sorts it. The selection is a
 * separate list that the caller changes through setValueTypeSelected.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataSetModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.core.analytics.AnalyticService
import kb.ValueTypeCatalog
import preferences.PreferencesDataSource
import analytics.AnalyticsEvents
import mc.AppDispatchers
import ch.klara.ehealth.core.domain.Resource
import usecase.GetDocumentListValueTypeUseCase
import usecase.GetMetadataInitScreenUseCase
import session.EHealthAppSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DocumentValueTypeSearchViewModel(
    appSession: EHealthAppSession,
    private val getMetadataInitScreenUseCase: GetMetadataInitScreenUseCase,
    private val getDocumentListValueTypeUseCase: GetDocumentListValueTypeUseCase,
    val stateHandle: SavedStateHandle,
    private val firebaseAnalytics: AnalyticService,
) : ConsentBaseViewModel(appSession) {

    /**
     * When this is null or has no branch of its own, getValueTypeList returns an empty list, so
     * the results stay empty.
     */
    val valueType: ValueType? = stateHandle["DOCUMENT_VALUE_TYPE_SEARCH_TYPE"]
    /**
     * Decides which use case fills the metadata in initValueTypes; a missing key gives false and
     * loads through getMetadataInitScreenUseCase.
     */
    private val fromDocument: Boolean =
        stateHandle["DOCUMENT_VALUE_TYPE_SEARCH_FROM_DOCUMENT"] ?: false
    val allowMultipleSelect: Boolean =
        stateHandle["DOCUMENT_VALUE_TYPE_ALLOW_MULTIPLE_SELECT"] ?: false
    /**
     * Stays null until a Success result arrives; while it is null, getValueTypeList returns an
     * empty list.
     */
    private val metadataMutableFlow: MutableStateFlow<MetadataSetModel?> = MutableStateFlow(null)
    private val loadingMutableFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val loadingFlow: StateFlow<Boolean> = loadingMutableFlow.asStateFlow()
    private val selectionMutableFlow: MutableStateFlow<List<ValueTypeModel>> =
        MutableStateFlow(emptyList())
    val selectionFlow: StateFlow<List<ValueTypeModel>> = selectionMutableFlow.asStateFlow()
    private val searchTextMutableFlow: MutableStateFlow<String> = MutableStateFlow("")
    val searchTextFlow: StateFlow<String> = searchTextMutableFlow.asStateFlow()
    /**
     * The lambda ignores its metadataSet argument because getValueTypeList reads
     * metadataMutableFlow.value directly; the metadata emission still matters because it triggers
     * the recomputation once the data arrives.
     */
    val searchValueTypeResults =
        searchTextMutableFlow.combine(metadataMutableFlow) { searchText, metadataSet ->

            searchValueTypes(searchText, valueType)

        }.stateIn(
            viewModelScope,
            AppDispatchers.sharingPolicy(),
            emptyList()
        )

    init {
        initValueTypes()
        // Restores a selection passed in through the state handle over the empty default; if the
        // key is absent, the selection stays empty.
        viewModelScope.launch {
            stateHandle.get<List<ValueTypeModel>>("DOCUMENT_VALUE_TYPE_SELECTED_LIST")?.let { selectedValueType ->
                selectionMutableFlow.value = selectedValueType
            }
        }
    }


    /**
     * DOCUMENT_TYPE and DOCUMENT_CATEGORY share one merged list with types first, so 3 types and 2
     * categories give 5 entries in that order.
     */
    private fun getValueTypeList(): List<ValueTypeModel> {
        metadataMutableFlow.value?.let { metadataSet ->
            return when (valueType) {
                ValueType.DOCUMENT_TYPE,
                ValueType.DOCUMENT_CATEGORY -> buildList {
                    metadataSet.documentType?.let { addAll(it) }
                    metadataSet.documentCategory?.let { addAll(it) }
                }

                ValueType.DOCUMENT_FACILITY -> metadataSet.documentFacilityType ?: emptyList()
                ValueType.DOCUMENT_PRACTICE -> metadataSet.documentPractice ?: emptyList()
                ValueType.DOCUMENT_CULTURE -> metadataSet.documentCulture ?: emptyList()
                ValueType.DOCUMENT_TAG -> metadataSet.tags ?: emptyList()
                ValueType.AUTHOR_ROLE -> metadataSet.authorRole ?: emptyList()
                ValueType.AUTHOR_SPECIALITY -> metadataSet.authorSpeciality ?: emptyList()
                else -> emptyList()
            }
        }
        return emptyList()
    }


    private fun initValueTypes() {
        viewModelScope.launch {
            if (fromDocument.not()) loadAllValueTypes() else loadDocumentValueTypes()
        }
    }

    private fun filterValueTypesBySearch(
        language: String,
        searchText: String,
        allValueTypes: List<ValueTypeModel>
    ): List<ValueTypeModel> {

        // Only en, fr and it use the alternate catalog tables; every other language, including de,
        // searches the primary tables.
        val allValueTableEntries = when (language) {
            "en", "fr", "it" -> ValueTypeCatalog.alternateEntries + ValueTypeCatalog.alternateExtras
            else -> ValueTypeCatalog.primaryEntries + ValueTypeCatalog.primaryExtras
        }
        // Collects the code of each catalog entry that has any synonym containing the search text,
        // ignoring case. An entry whose two synonyms both match still adds its code only once.
        val foundValueTypeCodelist =
            allValueTableEntries.mapNotNull { valueTypeList ->
                valueTypeList.synonyms.mapNotNull { synonym ->
                    if (synonym.contains(searchText, ignoreCase = true)) {
                        valueTypeList.code
                    } else null
                }.distinct()
            }.flatten().distinct()

        // A model is kept if its code was found in the catalog or its own synonym display name
        // contains the text, so a catalog hit can match a model whose displayed text does not
        // contain the query.
        return allValueTypes.filter {
            it.code in foundValueTypeCodelist || it.getSynonymDisplayName(language)
                .contains(searchText, ignoreCase = true)
        }.also { searchList ->
            if (searchList.isEmpty()) {
                // Records each search that finds nothing, sending the raw search text.
                firebaseAnalytics.sendEvent(
                    AnalyticsEvents.WizardEvent(
                        "eh_document_upload_wizard",
                        mapOf("search_value" to searchText),
                    )
                )
            }
        }
    }

    suspend fun loadAllValueTypes() {
        // Loading turns true before the first result and only a Failure or Success turns it off;
        // any other Resource leaves it on.
        getMetadataInitScreenUseCase.invoke("", false).onStart {
            loadingMutableFlow.value = true
        }.collectLatest { result ->
            handleResult(result)

        }
    }

    suspend fun loadDocumentValueTypes() {
        getDocumentListValueTypeUseCase.invoke("", false).onStart {
            loadingMutableFlow.value = true
        }.collectLatest { result ->
            handleResult(result)
        }
    }

    fun setSearchText(searchText: String) {
        searchTextMutableFlow.value = searchText
    }

    /**
     * Shared by both loaders, so the same handling applies whichever source fromDocument chose.
     */
    fun handleResult(result: Resource<MetadataSetModel>) {
        when (result) {
            is Resource.Failure -> {
                loadingMutableFlow.value = false
            }

            is Resource.Success -> {
                loadingMutableFlow.value = false
                metadataMutableFlow.value = result.data
                // Clearing the text makes the freshly loaded list appear unfiltered and drops any
                // text typed before the load finished.
                setSearchText("")
            }

            else -> Unit
        }
    }

    fun searchValueTypes(searchText: String, type: ValueType?): List<ValueTypeModel> {

        // Read on each recomputation; it chooses both the catalog tables and the language of the
        // display names used for filtering and sorting.
        val language = PreferencesDataSource.getLocale().language

        return when (type) {
            // Type and category results use the catalog synonym search and are then sorted by
            // localized display name.
            ValueType.DOCUMENT_TYPE, ValueType.DOCUMENT_CATEGORY -> {
                getValueTypeList().let { valueTypeList ->
                    if (searchText.isNotEmpty()) {
                        filterValueTypesBySearch(language, searchText, valueTypeList)
                    } else {
                        valueTypeList
                    }
                }.sortedWith(object : Comparator<ValueTypeModel> {
                    override fun compare(first: ValueTypeModel, second: ValueTypeModel): Int =
                        compareValues(
                            first.getDisplayName(language),
                            second.getDisplayName(language)
                        )
                })
            }

            // Culture filtering is a case-insensitive prefix match on the display name, so "fr"
            // matches a name starting "Fr…" but not one that contains it later.
            ValueType.DOCUMENT_CULTURE -> {
                getValueTypeList().let { valueTypeList ->
                    if (searchText.isNotEmpty()) {
                        valueTypeList.filter {
                            it.getDisplayName(language).lowercase()
                                .indexOf(searchText.lowercase()) == 0
                        }
                    } else {
                        valueTypeList
                    }
                }.sortedWith(object : Comparator<ValueTypeModel> {
                    override fun compare(first: ValueTypeModel, second: ValueTypeModel): Int {
                        // de, fr, it, en come first in this order; others sort by display name
                        fun getPriority(model: ValueTypeModel): String {
                            // The four codes map to "0" to "3", and all other codes map to their
                            // display name, called without a language. Because the comparison is
                            // on strings, digits sort before letters, so names that begin with a
                            // letter come after all four fixed entries.
                            return when (model.code) {
                                "de" -> "0"
                                "fr" -> "1"
                                "it" -> "2"
                                "en" -> "3"
                                else -> model.getDisplayName()
                            }
                        }

                        val priority1 = getPriority(first)
                        val priority2 = getPriority(second)

                        return compareValues(priority1, priority2)


                    }
                })
            }

            else -> {
                // Every other value type uses a case-insensitive substring match on the synonym
                // display name, with no catalog lookup.
                getValueTypeList().let { valueTypeList ->
                    if (searchText.isNotEmpty()) {
                        valueTypeList.filter {
                            it.getSynonymDisplayName(language)
                                .contains(searchText, ignoreCase = true)
                        }
                    } else {
                        valueTypeList
                    }
                }.sortedWith(object : Comparator<ValueTypeModel> {
                    override fun compare(first: ValueTypeModel, second: ValueTypeModel): Int =
                        compareValues(
                            first.getDisplayName(language),
                            second.getDisplayName(language)
                        )
                })
            }
        }
    }

    /**
     * Adding appends the model even if an equal one is already in the list; removing drops only
     * the first equal element. Each change assigns a new list, so selectionFlow emits it.
     */
    fun setValueTypeSelected(valueTypeModel: ValueTypeModel, selected: Boolean) {
        if (selected) {
            selectionMutableFlow.value += valueTypeModel
        } else {
            selectionMutableFlow.value -= valueTypeModel
        }
    }
}
