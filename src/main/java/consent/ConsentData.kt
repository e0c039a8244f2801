package consent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The patient's EPR data-sharing consent, as the consent API sends and returns it. */
data class ConsentData(
    val id: Int,
    val patientId: String,
    @SerializedName("isConsent") val approved: Boolean,
    val ahvNumber: String? = null,
) : Serializable {
    val consentId: Int get() = id
    val consentGiven: Boolean? get() = approved
    val eprEnabled: Boolean? get() = approved
}
