package ch.klara.ehealth.app.data.api.nonepr.model.consent

import consent.ConsentData
import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

data class CreateConsentResponseDTO(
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
     * Arguments are positional, so their order must match ConsentData's parameters. Passing the
     * nullable ahvNumber means ConsentData accepts null there.
     */
    fun toModel(): ConsentData =
        ConsentData(
            id,
            patientId,
            isConsent,
            ahvNumber
        )
}
