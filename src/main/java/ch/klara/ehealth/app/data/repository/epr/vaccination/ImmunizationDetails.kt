/*
 * Wraps one Immunization together with its performers, patient, birth date, validation flag and
 * composition, and derives display strings and sort values from it. Most target-disease values
 * come from walking each protocolApplied entry, then each targetDisease concept, then each coding,
 * in order. buildSummary turns codes and the occurrence value into a comparison key.
 * splitByTargetDisease makes one copy per target-disease concept, while the list of protocol
 * entries it read from the copy stays in originalProtocolApplied.
 */
package ch.klara.ehealth.app.data.repository.epr.vaccination

import util.DateFormatter
import mapping.AnnotationMapper
import text.DisplaySanitizer
import java.io.Serializable
import java.time.LocalDate
import org.hl7.fhir.r4.model.Annotation
import org.hl7.fhir.r4.model.Composition
import org.hl7.fhir.r4.model.Immunization
import org.hl7.fhir.r4.model.Patient

/**
 * Display and business-logic details for an [Immunization] resource.
 */
data class ImmunizationDetails(
    val immunization: Immunization,
    val performers: List<Performer>?,
    val patient: Patient?,
    val originalProtocolApplied: List<Immunization.ImmunizationProtocolAppliedComponent>,
    val patientBirthDate: LocalDate?,
    val validated: Boolean,
    val composition: Composition?
) : Serializable {

    /**
     * Duplicates are kept and order follows the nesting, so the same code from two protocol
     * entries appears twice; buildSummary removes the repeats.
     */
    private val targetDiseaseCodes: List<String>
        get() {
            val result = mutableListOf<String>()
            for (protocol in immunization.protocolApplied) {
                for (codeableConcept in protocol.targetDisease) {
                    for (coding in codeableConcept.coding) {
                        result.add(coding.code)
                    }
                }
            }
            return result
        }

    /**
     * The traversal order matches targetDiseaseCodes, so firstTargetDiseaseName is the first
     * coding of the first concept of the first protocol entry.
     */
    private val targetDiseaseDisplays: List<String>
        get() {
            val result = mutableListOf<String>()
            for (protocol in immunization.protocolApplied) {
                for (codeableConcept in protocol.targetDisease) {
                    for (coding in codeableConcept.coding) {
                        result.add(DisplaySanitizer.sanitize(coding.display))
                    }
                }
            }
            return result
        }

    /**
     * Only the first protocol entry counts. The result is 0 when there is no entry or its dose is
     * not a positive-int value.
     */
    private val doseNumber: Int
        get() {
            val protocol = immunization.protocolApplied.firstOrNull()
            return protocol?.doseNumberPositiveIntType?.value ?: 0
        }

    /**
     * Cuts the value to the 19 characters of the pattern, so "2021-03-04T10:15:30+01:00" becomes
     * "2021-03-04T10:15:30", while a date-only "2021-03-04" passes through unchanged.
     */
    private val occurrenceDateTimeStr: String
        get() {
            val str = immunization.occurrenceDateTimeType.valueAsString
            return if (str.length > "yyyy-MM-ddThh:mm:ss".length) {
                str.substring(0, "yyyy-MM-ddThh:mm:ss".length)
            } else {
                str
            }
        }

    private val vaccineCodes: List<String>
        get() = immunization.vaccineCode.coding.map { it.code }

    /** Key made of the sorted distinct target disease codes, vaccine codes and the occurrence date. */
    fun buildSummary(): String {
        // Distinct then sorted makes the key independent of order and repeats, e.g. codes [B, A,
        // B] give "A, B".
        val targetDiseaseCodes = targetDiseaseCodes
            .distinct().sorted().joinToString()
        val vaccineCodes = vaccineCodes
            .distinct().sorted().joinToString()
        // This uses the full untruncated value, so the same instant written with different offsets
        // yields different keys.
        return "$targetDiseaseCodes;$vaccineCodes;${immunization.occurrenceDateTimeType.valueAsString}"
    }

    val targetDiseaseNames: String get() = targetDiseaseDisplays.joinToString(", ")

    /** Target diseases as a comma-separated string of display names. */
    val targetDiseaseDisplay: String get() = targetDiseaseNames

    /** Dose number of the first protocol entry, or 0. */
    val dose: Int get() = doseNumber

    /** First target disease display name, or empty string. */
    val firstTargetDiseaseName: String get() = targetDiseaseDisplays.firstOrNull() ?: ""

    val notes: List<String>
        get() = immunization.note?.let { AnnotationMapper.map(it) } ?: emptyList()

    /**
     * Returns the occurrence date formatted as dd.MM.yyyy.
     */
    val occurrenceDate: String
        get() {
            val dateTimeStr = occurrenceDateTimeStr
            // Only the leading yyyy-MM-dd part is converted. A shorter value such as a year-only
            // "2021" is returned as it is.
            return if (dateTimeStr.length >= 10) {
                DateFormatter.convert(dateTimeStr.substring(0, 10), "yyyy-MM-dd", "dd.MM.yyyy")
            } else dateTimeStr
        }

    val occurrenceMillis: Long
        get() = if (immunization.occurrenceDateTimeType.isDateTime) {
            immunization.occurrenceDateTimeType.valueAsCalendar.timeInMillis
        } else 0L

    /** First performer organization name, or empty string. */
    val performerName: String get() = performers?.firstOrNull()?.organizationName ?: ""

    /** First performer practitioner display name, or empty string. */
    val performerDisplayName: String get() = performers?.firstOrNull()?.practitionerName?.displayName ?: ""

    /** First reason code display, or empty string. */
    val reasonDisplay: String
        get() = immunization.reasonCode?.firstOrNull()?.let { it.coding.firstOrNull()?.display ?: "" } ?: ""

    /** Total number of individual target disease codings across all protocol entries. */
    val targetDiseaseCount: Int
        get() {
            // Counts codings rather than concepts, so the result equals the size of
            // targetDiseaseCodes.
            var count = 0
            for (protocol in immunization.protocolApplied) {
                for (disease in protocol.targetDisease) {
                    count += disease.coding.size
                }
            }
            return count
        }

    /**
     * The fallback order is lotNumber, then the first vaccine coding's id, then its code, then an
     * empty string.
     */
    val lotNumber: String
        get() = immunization.lotNumber
            ?: immunization.vaccineCode.coding.firstOrNull()?.let { it.id ?: it.code } ?: ""

    /** First vaccine display name, or empty string. */
    val vaccineDisplay: String get() = immunization.vaccineCode.coding.firstOrNull()?.display ?: ""

    /**
     * Returns one [ImmunizationDetails] per (protocol-applied × target-disease) combination.
     */
    fun splitByTargetDisease(): List<ImmunizationDetails> {
        val result = mutableListOf<ImmunizationDetails>()
        for (originalProtocol in immunization.protocolApplied) {
            for (targetDisease in originalProtocol.targetDisease) {
                // For 2 protocol entries with 2 and 1 target diseases this yields 3 results. With
                // no protocol entries the result is empty.
                val imm = immunization.copy()
                // This is read from the copy before its list is replaced, so each result still
                // carries every original protocol entry.
                val savedProtocol = imm.protocolApplied
                val newProtocol = originalProtocol.copy().apply {
                    // Each result holds one concept, but that concept may still hold several
                    // codings, so targetDiseaseCount can exceed 1.
                    setTargetDisease(listOf(targetDisease))
                }
                imm.setProtocolApplied(listOf(newProtocol))
                result.add(
                    ImmunizationDetails(
                        immunization = imm,
                        performers = performers,
                        patient = patient,
                        originalProtocolApplied = savedProtocol,
                        patientBirthDate = patientBirthDate,
                        validated = validated,
                        composition = composition
                    )
                )
            }
        }
        return result
    }
}
