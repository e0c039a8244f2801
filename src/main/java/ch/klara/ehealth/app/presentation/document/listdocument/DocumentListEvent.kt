/*
 * Sealed set of requests from the document list UI: status changes on lists of document ids,
 * search input, filter toggles, sorting and selection changes. Date filters take a nullable date
 * string. Code-based filters take a value code plus whether that code is now selected. Filter
 * events carry applyNow, which defaults to false; DocumentListContent sets it to true when a
 * header chip is removed.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.domain.model.document.DocumentState

/** What the document list screen and its filter sheet ask of DocumentListViewModel.onUiEvent. */
sealed class DocumentListEvent {
    /**
     * Both status events take a list of document ids, so one event covers every selected document.
     */
    data class ReadStatusChanged(val document: List<String>, val read: Boolean) : DocumentListEvent()
    data class FavoriteStatusChanged(val document: List<String>, val favourite: Boolean) : DocumentListEvent()
    /**
     * Search input arrives as a list of strings rather than a single query.
     */
    data class SearchQueryChanged(val document: List<String>) : DocumentListEvent()
    data object ClearSearch : DocumentListEvent()
    data class ToggleCreatedFilter(val date: String?, val applyNow: Boolean = false) : DocumentListEvent()
    data class ToggleUpdatedFilter(val date: String?, val applyNow: Boolean = false) : DocumentListEvent()
    data class ToggleExpiredFilter(val date: String?, val applyNow: Boolean = false) : DocumentListEvent()
    /**
     * Filters on a DocumentState value instead of a code. DocumentListContent sends it from the
     * header's non-value-type chip removal.
     */
    data class DocumentStateFilterChanged(val state: DocumentState, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data class DocumentSourceFilterChanged(val code: String, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data class DocumentCategoryFilterChanged(val code: String, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data class ConfidentialityFilterChanged(val code: String, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data class DocumentTypeFilterChanged(val code: String, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data class AuthorRoleFilterChanged(val code: String, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data class FacilityFilterChanged(val code: String, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data class AuthorFilterChanged(val code: String, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data class DocumentTagFilterChanged(val code: String, val selected: Boolean, val applyNow: Boolean = false) : DocumentListEvent()
    data object ResetFilters : DocumentListEvent()
    data object ApplyFilters : DocumentListEvent()
    data class SortChanged(val sorting: DocumentSorting) : DocumentListEvent()
    data class DocumentSelected(val document: DocumentModel, val selected: Boolean) : DocumentListEvent()
    data class SelectAllDocuments(val documents: List<DocumentModel>) : DocumentListEvent()
    data class ToggleSelectAll(val selectAll: Boolean) : DocumentListEvent()
    data object ClearSelection : DocumentListEvent()
    /**
     * Pairs a value type with the models picked for it.
     */
    data class ValueTypeSelected(val type: ValueType, val values: List<ValueTypeModel>) : DocumentListEvent()
}
