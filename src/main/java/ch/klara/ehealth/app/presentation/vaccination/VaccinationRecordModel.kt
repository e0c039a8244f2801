/*
 * Wraps five kinds of vaccination-related details (document, immunization, adverse event,
 * infectious disease, risk factor) in one sealed, serializable type so lists and detail screens
 * can treat them alike. The base class supplies empty defaults for the text fields, and each
 * subclass overrides them with getters that read its wrapped detail object on every access, so
 * nothing is copied or cached. The shared accessor functions then map these generic fields to
 * display values. Filtering relies only on the numeric date in epoch milliseconds.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.data.repository.epr.vaccination.AdverseEventDetails
import ch.klara.ehealth.app.data.repository.epr.vaccination.ImmunizationDetails
import ch.klara.ehealth.app.data.repository.epr.vaccination.InfectiousDiseaseDetails
import ch.klara.ehealth.app.data.repository.epr.vaccination.RiskFactorDetails
import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccineNoteDetails
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import java.io.Serializable

sealed class VaccinationRecordModel : Serializable {
    /**
     * Empty unless a subclass overrides it; the immunization, infectious disease and risk factor
     * records also use it as their label.
     */
    open val code: String
        get() = ""
    /**
     * Drives comments(), so the empty default yields no comments.
     */
    open val tags: List<String>
        get() = emptyList()
    /**
     * Preformatted date text returned by date(); it is separate from the numeric date that
     * filtering uses.
     */
    open val summary: String
        get() = ""
    /**
     * Epoch milliseconds; isInDateRange and ImmunizationRecord.age read it.
     */
    abstract val date: Long
    abstract val label: String
    open val description: String
        get() = ""
    open val note: String
        get() = ""
    open val comment: String
        get() = ""

    /** What the details sheet shows: the name, the date as text, the comments and who gave the record (practitioner, organisation). */
    fun diseaseName(): String = label
    fun date(): String = summary
    /**
     * Each tag becomes one note with two empty leading fields and the tag as its text, so tags
     * ["a", "b"] give two notes in the same order.
     */
    open fun comments(): List<VaccineNoteDetails> = tags.map { VaccineNoteDetails("", "", it) }
    fun performerName(): String = note
    fun performerOrganization(): String = description

    // Bounds that are not positive are ignored; with no bound set nothing matches.
    open fun isInDateRange(startDate: Long, endDate: Long): Boolean {
        return when {
            // Both ends are inclusive: with bounds 100 and 200, a date of 200 matches and 201 does
            // not; if the start is after the end, the range is empty and nothing matches.
            startDate > 0 && endDate > 0 -> date in startDate..endDate
            startDate > 0 -> date >= startDate
            endDate > 0 -> date <= endDate
            else -> false
        }
    }

    /**
     * Overrides only date and label, so comments() is empty and date() returns "".
     */
    data class VaccinationDocumentRecord(
        val detail: DocumentModel
    ) : VaccinationRecordModel() {
        override val date: Long get() = detail.getAttachmentTimeMillis()
        override val label: String get() = detail.getTitleOrDescription()
    }

    data class ImmunizationRecord(
        val detail: ImmunizationDetails
    ) : VaccinationRecordModel() {
        override val code: String get() = detail.targetDiseaseDisplay
        override val tags: List<String> get() = detail.notes
        override val summary: String get() = detail.occurrenceDate
        override val date: Long get() = detail.occurrenceMillis
        override val description: String get() = detail.performerName
        override val note: String get() = detail.performerDisplayName
        override val label: String get() = code
        override val comment: String get() = detail.vaccineDisplay
        /**
         * Applies the same rules as the base version, so immunizations filter like every other
         * record.
         */
        override fun isInDateRange(startDate: Long, endDate: Long): Boolean {
            return when {
                startDate > 0 && endDate > 0 -> date in startDate..endDate
                startDate > 0 -> date >= startDate
                endDate > 0 -> date <= endDate
                else -> false
            }
        }
        val sequence: Int get() = detail.dose
        val lot: String get() = detail.lotNumber
        val manufacturer: String get() = detail.reasonDisplay
        val doseCount: Int get() = detail.targetDiseaseCount
        val route: String get() = detail.lotNumber
        val isComplete: Boolean get() = detail.validated
        fun vaccineName(): String = comment
        /**
         * True exactly when the wrapped detail is validated.
         */
        fun isHighlighted(): Boolean = isComplete
        /** The patient's age in years on the day of the vaccination (0 without a birth date). */
        fun age(): Int = detail.patientBirthDate?.let {
            java.time.Period.between(it, java.time.Instant.ofEpochMilli(date).atZone(java.time.ZoneId.systemDefault()).toLocalDate()).years
        } ?: 0
    }

    /**
     * Leaves code and comment empty; its label comes from the event names.
     */
    data class AdverseEventsRecord(
        val detail: AdverseEventDetails
    ) : VaccinationRecordModel() {
        override val tags: List<String> get() = detail.notes
        override val summary: String get() = detail.formattedRecordedDate
        override val date: Long get() = detail.recordedDateMillis
        override val description: String get() = detail.performerName
        override val note: String get() = detail.performerDisplayName
        val category: String get() = detail.eventNamesDisplay
        override val label: String get() = category
    }

    /**
     * Its label is the disease names, taken through code.
     */
    data class InfectiousDiseaseRecord(
        val detail: InfectiousDiseaseDetails
    ) : VaccinationRecordModel() {
        override val code: String get() = detail.diseaseNames
        override val tags: List<String> get() = detail.notes
        override val summary: String get() = detail.startDate
        override val date: Long get() = detail.startTimestamp
        override val description: String get() = detail.organizationName
        override val note: String get() = detail.performerName
        override val label: String get() = code
        val isActive: Boolean get() = detail.isOngoing
        val pathogen: String get() = detail.endDate
        val status: String get() = detail.recordedDate
    }

    /**
     * Built like InfectiousDiseaseRecord; validFrom() is the same start date text as summary.
     */
    data class RiskFactorRecord(
        val detail: RiskFactorDetails
    ) : VaccinationRecordModel() {
        override val code: String get() = detail.diseaseNames
        override val tags: List<String> get() = detail.notes
        override val summary: String get() = detail.startDate
        override val date: Long get() = detail.startTimestamp
        override val description: String get() = detail.organizationName
        override val note: String get() = detail.performerName
        override val label: String get() = code
        val isActive: Boolean get() = detail.hasActiveStatus
        fun validFrom(): String = summary
        fun validUntil(): String = detail.endDate
        val category: String get() = detail.endDate
        val status: String get() = detail.recordedDate
    }
}
