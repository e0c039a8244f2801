package consent

import java.io.Serializable

/** The patient's EPR data-sharing consent, as the consent API sends and returns it. */
data class ConsentData(
    val id: Int,
    val patientId: String,
    val approved: Boolean,
    val ahvNumber: String? = null,
) : Serializable {
    val consentId: Int get() = id
    val consentGiven: Boolean? get() = approved
}
