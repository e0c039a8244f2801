package ch.klara.ehealth.app.presentation.search

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

/** What the search screen sends its view model (SearchContentViewModel.onEvent). */
sealed class SearchEvent {
    data class QueryChanged(val value: String) : SearchEvent()
    data class ClearOption(val option: SearchOption) : SearchEvent()
    /** Start of the created-on range, in milliseconds. */
    data class CreatedDateFrom(val value: Long?) : SearchEvent()
    /** End of the created-on range, in milliseconds. */
    data class CreatedDateTo(val value: Long?) : SearchEvent()
    data class ReadStatusChanged(val value: Boolean) : SearchEvent()
    data class FavoriteStatusChanged(val value: Boolean) : SearchEvent()
    data class OptionChanged(val option: SearchOption, val value: Any?) : SearchEvent()
    data class DocumentTypeChanged(val value: List<ValueTypeModel>) : SearchEvent()
    data class DocumentPracticeChanged(val value: List<ValueTypeModel>) : SearchEvent()
    data class DocumentFacilityChanged(val value: List<ValueTypeModel>) : SearchEvent()
}
