package ch.klara.ehealth.app.data.api.nonepr.model.consent

import consent.ConsentData
import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

/**
 * Unlike the create and fetch responses, ahvNumber is non-null here, so ConsentData built from
 * this always carries one.
 */
data class UpdateUserConsentResponseDTO(

    @JsonField("id")
    val id: Int,

    @JsonField("patientId")
    val patientId: String,

    @JsonField("isConsent")
    val isConsent: Boolean,

    @JsonField("ahvNumber")
    val ahvNumber: String
): Serializable {
    fun toModel(): ConsentData =
        ConsentData(
            id,
            patientId,
            isConsent,
            ahvNumber
        )
}
