package ch.klara.ehealth.app.data.api.nonepr.model.profile

import ch.klara.ehealth.app.domain.model.HealthInsuranceModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Implements java.io.Serializable, so every field type, including the nested ProfileInsurerDto,
 * must also be serializable for Java serialization to succeed.
 */
data class ProfileInsuranceDto(
    @c_2("id")
    val id: String,
    @c_2("patientId")
    val patientId: String,
    @c_2("policyNumber")
    val policyNumber: String,
    @c_2("insuranceType")
    val insuranceType: String,
    @c_2("insurer")
    val insurer: ProfileInsurerDto,
    @c_2("validFrom")
    val validFrom: String,
    @c_2("validTo")
    val validTo: String,
    @c_2("isActive")
    val isActive: Boolean,
) : Serializable {

    /**
     * The validFrom and validTo dates stay as strings, and nothing is parsed here.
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
