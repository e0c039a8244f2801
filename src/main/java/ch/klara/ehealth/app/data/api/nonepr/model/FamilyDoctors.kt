package ch.klara.ehealth.app.data.api.nonepr.model

import ch.klara.ehealth.app.domain.model.DoctorModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class FamilyDoctors (
    @c_2("id")
    var id: Int,
    @c_2("firstName")
    var firstName: String? = null,
    @c_2("middleName")
    var middleName: String? = null,
    @c_2("lastName")
    var lastName: String? = null,
    @c_2("email")
    var email: String? = null,
    @c_2("phoneNumber")
    var phoneNumber: String? = null,
    @c_2("type")
    var type: String? = null,
    @c_2("department")
    var department: String? = null,
    @c_2("workplace")
    var workplace: String? = null,
) : Serializable {
    /**
     * Every null text field becomes an empty string, so DoctorModel never receives null. id is
     * required and copied as is. A doctor with no names at all still maps, with empty first,
     * middle and last names.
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
