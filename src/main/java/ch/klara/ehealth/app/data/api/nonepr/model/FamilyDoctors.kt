/*
 * Turns a Gson-deserialized family doctor record into the app's DoctorModel. It implements
 * Serializable so instances can be passed where Java serialization is required.
 */
package ch.klara.ehealth.app.data.api.nonepr.model

import ch.klara.ehealth.app.domain.model.DoctorModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class FamilyDoctors (
    @SerializedName("id")
    var id: Int,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("middleName")
    var middleName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("department")
    var department: String? = null,
    @SerializedName("workplace")
    var workplace: String? = null,
) : Serializable {
    /**
     * Copies id unchanged and turns each null text field into an empty string. A record with only
     * id 7 and lastName set gives a DoctorModel whose other seven strings are empty.
     */
    fun toDoctorModel(): DoctorModel {
        return DoctorModel(
            id = id,
            firstName = firstName ?: "",
            middleName = middleName ?: "",
            lastName = lastName ?: "",
            email = email ?: "",
            phoneNumber = phoneNumber ?: "",
            type = type ?: "",
            department = department ?: "",
            workplace = workplace ?: "",
        )
    }
}
