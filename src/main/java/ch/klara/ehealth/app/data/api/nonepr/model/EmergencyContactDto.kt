/*
 * Holds an emergency contact as parsed by Gson, with each JSON key fixed by @SerializedName, and
 * converts it to the domain EmergencyContactModel. Because it is Serializable, it can be passed
 * wherever Java serialization is required.
 */
package ch.klara.ehealth.app.data.api.nonepr.model

import ch.klara.ehealth.app.domain.model.EmergencyContactModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class EmergencyContactDto(
    @SerializedName("id")
    var id: String,
    @SerializedName("firstName")
    var firstName : String? = null,
    @SerializedName("middleName")
    var middleName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("address")
    var address: String? = null
): Serializable {
    /**
     * Each absent optional field becomes an empty string, so the model receives "" instead of null
     * for those fields; id is copied unchanged.
     */
    fun toEmergencyContactModel(): EmergencyContactModel =
        EmergencyContactModel(
            id = id,
            firstName = firstName ?: "",
            middleName = middleName ?: "",
            lastName = lastName ?: "",
            email = email ?: "",
            phoneNumber = phoneNumber ?: "",
            address = address ?: ""
        )
}
