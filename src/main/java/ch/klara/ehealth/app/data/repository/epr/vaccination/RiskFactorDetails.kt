package ch.klara.ehealth.app.data.repository.epr.vaccination

import mapping.AnnotationMapper
import mapping.ConditionFields
import text.DisplaySanitizer

import java.io.Serializable

import org.hl7.fhir.r4.model.Annotation
import org.hl7.fhir.r4.model.Composition
import org.hl7.fhir.r4.model.Condition
import org.hl7.fhir.r4.model.Patient

/**
 * Domain model wrapper for risk-factor condition records plus authoring context.
 */
data class RiskFactorDetails(
    val riskFactor: Condition,
    val performers: List<Performer>?,
    val patient: Patient?,
    val composition: Composition?
) : Serializable {
    /**
     * Returns comma-separated risk-factor condition display labels as provided by source data.
     */
    val diseaseDisplays: String
        get() = riskFactor.code.coding.joinToString(",") { it.display ?: "" }

    /**
     * Returns comma-separated risk-factor condition names formatted for display.
     */
    val diseaseNames: String
        get() = riskFactor.code.coding.joinToString(",") { DisplaySanitizer.sanitize(it.display) }

    /**
     * Returns mapped annotation notes attached to the risk-factor condition.
     */
    val notes: List<String>
        get() = riskFactor.note?.let { AnnotationMapper.map(it) } ?: emptyList()

    /**
     * Returns the start date of the condition.
     */
    val startDate: String
        get() = ConditionFields.startDate(riskFactor)

    /**
     * Returns the start timestamp of the condition.
     */
    val startTimestamp: Long
        get() = ConditionFields.startTimestamp(riskFactor)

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
        get() = ConditionFields.endDate(riskFactor)

    /**
     * Returns the recorded date of the condition.
     */
    val recordedDate: String
        get() = ConditionFields.recordedDate(riskFactor)

    /**
     * Returns whether the clinical status currently contains the `active` code.
     */
    val hasActiveStatus: Boolean
        get() = riskFactor.clinicalStatus.coding.any { coding ->
            coding.code == "active"
        }
}
