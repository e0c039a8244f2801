/*
 * Holds a patient's identity, contact and address data as a Serializable value; only the phones,
 * email and nationalities may be null.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class PatientModel(
    val id: String,
    val isActive: Boolean,
    val name: NameModel,
    val gender: String,
    val birthdate: String,
    val addresses: List<AddressModel>,
    val homePhone: String?,
    val mobilePhone: String?,
    val email: String?,
    val nationalities: List<String>?,
) : Serializable
