/*
 * Serializable emergency contact in which every field, including the id, is nullable, and the
 * address is a single string rather than an AddressModel.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class EmergencyContactModel(
    val id: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val address: String?,
) : Serializable
