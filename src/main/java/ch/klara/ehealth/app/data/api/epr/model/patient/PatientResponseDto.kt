/*
 * Receives a patient record parsed from JSON and turns it into the domain PatientModel through
 * toPatientModel. Every JSON field here is nullable. The mapping puts empty strings in place of a
 * missing id, gender or birthdate, false in place of a missing isActive, and empty lists in place
 * of missing lists. Name parts, phones and email stay nullable. UserResponseDto calls this mapping
 * when a user carries a patient.
 */
package ch.klara.ehealth.app.data.api.epr.model.patient

import ch.klara.ehealth.app.domain.model.AddressModel
import ch.klara.ehealth.app.domain.model.NameModel
import ch.klara.ehealth.app.domain.model.PatientModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PatientResponseDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("name") val name: PatientNameResponseDto? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("addresses") val addresses: List<AddressResponseDto>? = null,
    @SerializedName("homePhone") val homePhone: String? = null,
    @SerializedName("mobilePhone") val mobilePhone: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("nationalities") val nationalities: List<String>? = null,
) : Serializable {
    /**
     * For a JSON object with no keys, this gives a model with empty strings, false, empty address
     * and nationality lists, and a NameModel of two nulls. A NameModel is built even when name is
     * absent.
     */
    fun toPatientModel(): PatientModel {
        return with(this) {
            PatientModel(
                id = id.orEmpty(),
                isActive = isActive ?: false,
                name = NameModel(name?.family, name?.given),
                gender = gender.orEmpty(),
                birthdate = birthdate.orEmpty(),
                addresses = addresses?.map { address ->
                    AddressModel(
                        street = address.street,
                        city = address.city,
                        postalCode = address.postalCode,
                        state = address.state,
                        country = address.country
                    )
                } ?: emptyList(),
                homePhone = homePhone,
                mobilePhone = mobilePhone,
                email = email,
                nationalities = nationalities ?: emptyList()
            )
        }
    }
}
