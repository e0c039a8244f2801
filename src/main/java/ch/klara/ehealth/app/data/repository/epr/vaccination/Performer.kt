package ch.klara.ehealth.app.data.repository.epr.vaccination

import ch.klara.ehealth.app.domain.model.NameModel

import java.io.Serializable

import org.hl7.fhir.r4.model.Organization
import org.hl7.fhir.r4.model.Practitioner

/**
 * Details about a performer (practitioner and organization)
 */
data class Performer(
    val practitioner: Practitioner?,
    val organization: Organization?
) : Serializable {
    /**
     * Returns the displayable practitioner name model, or empty fallbacks if unavailable.
     */
    val practitionerName: NameModel
        get() {
            // Only the first recorded name is used; with no practitioner or name, each part falls
            // back to an empty string.
            val name = practitioner?.name?.firstOrNull()
            // Only the first given name and first prefix are kept; later entries are dropped.
            return NameModel(
                family = name?.family ?: "",
                given = name?.given?.firstOrNull()?.toString() ?: "",
                prefix = name?.prefix?.firstOrNull()?.toString() ?: ""
            )
        }

    /**
     * Returns the organization name, or an empty string when the resource is unavailable.
     */
    val organizationName: String
        get() = organization?.name ?: ""
}
