package ch.klara.ehealth.app.data.repository.epr.vaccination

import mapping.AnnotationMapper
import mapping.ConditionFields
import text.DisplaySanitizer

import org.hl7.fhir.r4.model.Annotation
import org.hl7.fhir.r4.model.Composition
import org.hl7.fhir.r4.model.Condition
import org.hl7.fhir.r4.model.Patient

/**
 * Domain model wrapper for infectious disease condition records plus authoring context.
 */
data class InfectiousDiseaseDetails(
    val infectious: Condition,
    val performers: List<Performer>?,
    val patient: Patient?,
    val composition: Composition?
) {
    /**
     * Returns comma-separated condition display labels as provided by source data.
     */
    val diseaseDisplays: String
        get() = infectious.code.coding.joinToString(",") { it.display ?: "" }

    /**
     * Returns comma-separated condition names formatted for display.
     */
    val diseaseNames: String
        get() = infectious.code.coding.joinToString(",") { DisplaySanitizer.sanitize(it.display) }

    /**
     * Returns mapped annotation notes attached to the infectious disease condition.
     */
    val notes: List<String>
        get() = infectious.note?.let { AnnotationMapper.map(it) } ?: emptyList()

    /**
     * Returns the start date of the condition.
     */
    val startDate: String
        get() = ConditionFields.startDate(infectious)

    /**
     * Returns the start timestamp of the condition.
     */
    val startTimestamp: Long
        get() = ConditionFields.startTimestamp(infectious)

    /**
     * Returns organization name from the first authoring performer when available.
     */
    val organizationName: String
        get() = performers?.firstOrNull()?.let { it.organizationName } ?: ""

    /**
     * Returns practitioner display name from the first authoring performer when available.
     */
    val performerName: String
        get() = performers?.firstOrNull()?.practitionerName?.displayName ?: ""

    /**
     * Returns the end date of the condition.
     */
    val endDate: String
        get() = ConditionFields.endDate(infectious)

    /**
     * Returns the recorded date of the condition.
     */
    val recordedDate: String
        get() = ConditionFields.recordedDate(infectious)

    /**
     * Returns whether the condition is currently ongoing.
     */
    val isOngoing: Boolean
        get() = !infectious.hasAbatement()
}
