/*
 * Serializable doctor record with required fields and two derived display properties.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class DoctorModel(
    val id: Int,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val type: String,
    val department: String,
    val workplace: String,
) : Serializable {
    /**
     * Joins all three parts with single spaces. For example, "A", "" and "B" give "A  B".
     */
    val fullName: String
        get() = "$firstName $middleName $lastName"

    val workplaceName: String
        get() = workplace
}
