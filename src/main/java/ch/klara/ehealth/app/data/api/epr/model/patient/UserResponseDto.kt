package ch.klara.ehealth.app.data.api.epr.model.patient

import ch.klara.ehealth.app.domain.model.UserModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only patient is optional here. Every other field is non-null with no default, so the constructor
 * requires it.
 */
data class UserResponseDto(
    @c_2("publicId") val publicId: String,
    @c_2("email") val email: String,
    @c_2("firstName") val firstName: String,
    @c_2("lastName") val lastName: String,
    @c_2("gender") val gender: String,
    @c_2("qor") val qor: String,
    @c_2("dateOfBirth") val dateOfBirth: String,
    @c_2("patient") val patient: PatientResponseDto? = null,
    @c_2("roles") val roles: List<String>,
) : Serializable {
    /**
     * A null patient stays null rather than becoming an empty PatientModel.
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
