package ch.klara.ehealth.app.data.api.nonepr.model.profile

import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the sibling profile DTOs, this class is not Serializable, and its id is an Int rather
 * than a String.
 */
data class ProfileMedicalInfoDto(
    @c_2("id")
    val id: Int,
    @c_2("patientId")
    val patientId: String,
    @c_2("bloodTypeShortCode")
    val bloodTypeShortCode: String,
    @c_2("height")
    val height: Int,
    @c_2("weight")
    val weight: Int,
    @c_2("allergies")
    val allergies: List<String>,
    @c_2("diseases")
    val diseases: List<String>,
) {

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
