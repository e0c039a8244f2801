package ch.klara.ehealth.app.data.api.nonepr.model.consent

import consent.ConsentData
import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

data class UserConsentResponseDTO(
    @JsonField("id")
    val id: Int,

    @JsonField("patientId")
    val patientId: String,

    @JsonField("isConsent")
    val isConsent: Boolean,

    @JsonField("ahvNumber")
    val ahvNumber: String?
): Serializable {
    /**
     * Positional arguments must follow ConsentData's parameter order. A null ahvNumber is passed
     * through unchanged.
     */
    fun toModel(): ConsentData =
        ConsentData(
            id,
            patientId,
            isConsent,
            ahvNumber
        )
}
