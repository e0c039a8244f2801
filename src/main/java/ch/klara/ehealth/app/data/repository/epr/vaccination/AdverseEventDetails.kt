package ch.klara.ehealth.app.data.repository.epr.vaccination

import util.DateFormatter
import mapping.AnnotationMapper
import text.DisplaySanitizer
import java.io.Serializable
import java.util.Calendar
import org.hl7.fhir.r4.model.AllergyIntolerance
import org.hl7.fhir.r4.model.Annotation
import org.hl7.fhir.r4.model.Composition

/**
 * Display and business-logic details for an [AllergyIntolerance] adverse event.
 */
data class AdverseEventDetails(
    val adverseEvent: AllergyIntolerance,
    val performers: List<Performer>?,
    val composition: Composition?
) : Serializable {

    /** Combined comma-separated string of all coding display values. */
    val eventNames: String
        get() = adverseEvent.code.coding.joinToString(",") { it.display ?: "" }

    /** Comma-separated string of all sanitized coding display values. */
    val eventNamesDisplay: String
        get() = adverseEvent.code.coding.joinToString(",") { DisplaySanitizer.sanitize(it.display) }

    /**
     * A missing note list yields an empty list rather than null.
     */
    val notes: List<String>
        get() = adverseEvent.note?.let { AnnotationMapper.map(it) } ?: emptyList()

    /** Recorded date formatted as dd.MM.yyyy, or empty string if not set. */
    val formattedRecordedDate: String
        get() {
            // An unset recorded date gives an empty string instead of failing.
            val date = adverseEvent.recordedDate ?: return ""
            // The calendar uses the default time zone, so the printed day follows the device zone.
            val cal = Calendar.getInstance().apply { time = date }
            return DateFormatter.format(cal, "dd.MM.yyyy")
        }

    val recordedDateMillis: Long get() = adverseEvent.recordedDate?.time ?: 0L

    /** Name of the first performer, or empty string. */
    val performerName: String get() = performers?.firstOrNull()?.organizationName ?: ""

    /** Display name of the first performer (practitioner), or empty string. */
    val performerDisplayName: String get() = performers?.firstOrNull()?.practitionerName?.displayName ?: ""
}
