/*
 * Carries a patient's medical details from JSON, bound by Gson to the SerializedName keys, and
 * copies them unchanged into MedicalInfoModel.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.profile

import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other profile DTOs it does not implement Serializable, and its id is an Int rather
 * than a String.
 */
data class ProfileMedicalInfoDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("patientId")
    val patientId: String,
    @SerializedName("bloodTypeShortCode")
    val bloodTypeShortCode: String,
    @SerializedName("height")
    val height: Int,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("allergies")
    val allergies: List<String>,
    @SerializedName("diseases")
    val diseases: List<String>,
) {

    /**
     * Height and weight pass through as integers with no unit conversion or range check.
     */
    fun toModel(): MedicalInfoModel {
        return MedicalInfoModel(
            id = id,
            patientId = patientId,
            bloodTypeShortCode = bloodTypeShortCode,
            height = height,
            weight = weight,
            allergies = allergies,
            diseases = diseases
        )
    }
}
