/*
 * Holds one insurance record of a patient profile as Gson reads it from JSON, with each property
 * bound to the key named in its SerializedName annotation, and converts it into the domain
 * HealthInsuranceModel.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.profile

import ch.klara.ehealth.app.domain.model.HealthInsuranceModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProfileInsuranceDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("patientId")
    val patientId: String,
    @SerializedName("policyNumber")
    val policyNumber: String,
    @SerializedName("insuranceType")
    val insuranceType: String,
    @SerializedName("insurer")
    val insurer: ProfileInsurerDto,
    @SerializedName("validFrom")
    val validFrom: String,
    @SerializedName("validTo")
    val validTo: String,
    @SerializedName("isActive")
    val isActive: Boolean,
) : Serializable {

    /**
     * Copies each field one to one and converts the nested insurer through
     * ProfileInsurerDto.toModel, so the result holds no DTO types; validFrom and validTo stay the
     * raw strings received.
     */
    fun toModel(): HealthInsuranceModel {
        return HealthInsuranceModel(
            id = id,
            patientId = patientId,
            policyNumber = policyNumber,
            insuranceType = insuranceType,
            insurer = insurer.toModel(),
            validFrom = validFrom,
            validTo = validTo,
            isActive = isActive
        )
    }
}
