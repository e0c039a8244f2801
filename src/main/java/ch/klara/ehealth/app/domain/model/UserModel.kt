/*
 * Holds an account's identity data and converts it into a ProfileModel. Contact, address and
 * nationality details come from the optional patient record.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class UserModel(
    val publicId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val qor: String,
    val dateOfBirth: String,
    val patient: PatientModel?,
    val roles: List<String>,
) : Serializable {

    val fullName: String
        get() = "$firstName $lastName"

    fun getPatientRoleCode(): String = "PAT"

    fun toProfileModel(): ProfileModel {
        // The phone number prefers the mobile number, then the home number, then an empty string.
        // Avatar and middle name are left empty and age is set to 0.
        return ProfileModel(
            avatar = "",
            firstName = firstName,
            middleName = "",
            lastName = lastName,
            dob = dateOfBirth,
            emailAddress = email,
            phoneNumber = patient?.mobilePhone ?: patient?.homePhone.orEmpty(),
            age = 0,
            sexType = gender,
            addresses = patient?.addresses ?: emptyList(),
            nationalities = patient?.nationalities ?: emptyList(),
        )
    }
}
