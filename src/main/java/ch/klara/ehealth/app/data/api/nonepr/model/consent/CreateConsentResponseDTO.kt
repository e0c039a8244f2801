/*
 * Holds a consent record whose fields Gson fills from the JSON keys in the annotations, and
 * toModel copies the four values by position into ConsentData.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.consent

import consent.ConsentData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateConsentResponseDTO(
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
     * ahvNumber may be null here and is passed through unchanged.
     */
    fun toModel(): ConsentData =
        ConsentData(
            id,
            patientId,
            isConsent,
            ahvNumber
        )
}
