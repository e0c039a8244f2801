/*
 * Receives a user record from JSON and maps it to UserModel through toUserModel. That method
 * copies each field and converts the nested patient, if there is one, with
 * PatientResponseDto.toPatientModel.
 */
package ch.klara.ehealth.app.data.api.epr.model.patient

import ch.klara.ehealth.app.domain.model.UserModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class UserResponseDto(
    @SerializedName("publicId") val publicId: String,
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("qor") val qor: String,
    @SerializedName("dateOfBirth") val dateOfBirth: String,
    @SerializedName("patient") val patient: PatientResponseDto? = null,
    @SerializedName("roles") val roles: List<String>,
) : Serializable {
    /**
     * A null patient stays null in the model. Roles and the string fields are passed through as
     * they are, with no defaults or checks.
     */
    fun toUserModel(): UserModel =
        UserModel(
            publicId = publicId,
            email = email,
            firstName = firstName,
            lastName = lastName,
            gender = gender,
            qor = qor,
            dateOfBirth = dateOfBirth,
            patient = patient?.toPatientModel(),
            roles = roles
        )
}
