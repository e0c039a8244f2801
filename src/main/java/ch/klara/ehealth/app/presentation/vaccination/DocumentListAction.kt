/*
 * Each subclass carries one user change. The five data classes hold the new value and compare by
 * it, while the two objects, FilterReset and FilterApplied, carry no data.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.domain.model.document.DocumentSorting

/** What the vaccination list and its filter sheet send to VaccinationListViewModel.onEvent. */
sealed class DocumentListAction {
    data class DoNotShowInactiveChanged(val doNotShowInactiveRecord: Boolean) : DocumentListAction()
    data class SortChanged(val sortBy: DocumentSorting, val applyNow: Boolean) : DocumentListAction()
    data class StartDateChanged(val startDate: Long) : DocumentListAction()
    data class EndDateChanged(val endDate: Long) : DocumentListAction()
    data class ShowOnlyChanged(val showOnly: VaccinationShowOnly, val selected: Boolean) : DocumentListAction()
    object FilterReset : DocumentListAction()
    object FilterApplied : DocumentListAction()
}
