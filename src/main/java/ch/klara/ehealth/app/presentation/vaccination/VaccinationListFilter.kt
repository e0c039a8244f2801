package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.domain.model.document.DocumentSorting

import java.io.Serializable

/**
 * -1 on either date means unset; e.g. only startDate set plus two show-only types gives
 * activeFilterCount 3.
 */
data class VaccinationListFilter(
    val doNotShowInactiveRecord: Boolean = false,
    val groupBy: VaccinationGroupBy = VaccinationGroupBy.TYPE,
    val sortBy: DocumentSorting = DocumentSorting.NEWEST,
    val startDate: Long = -1,
    val endDate: Long = -1,
    val showOnlys: List<VaccinationShowOnly> = emptyList(),
): Serializable {
    // The inactive-record flag and a set date range count once each, plus every show-only entry
    val activeFilterCount: Int
        get() = (if (doNotShowInactiveRecord) 1 else 0) +
                (if (startDate != -1L || endDate != -1L) 1 else 0) +
                showOnlys.size
}
