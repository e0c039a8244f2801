/*
 * Holds a consent record whose ahvNumber may be null, and toModel copies id, patientId, isConsent
 * and ahvNumber into ConsentData.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.consent

import consent.ConsentData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserConsentResponseDTO(
    @SerializedName("id")
    val id: Int,

    @SerializedName("patientId")
    val patientId: String,

    @SerializedName("isConsent")
    val isConsent: Boolean,

    @SerializedName("ahvNumber")
    val ahvNumber: String?
): Serializable {
    /**
     * The arguments are matched by position, so their order has to follow the ConsentData
     * constructor.
     */
    fun toModel(): ConsentData =
        ConsentData(
            id,
            patientId,
            isConsent,
            ahvNumber
        )
}
