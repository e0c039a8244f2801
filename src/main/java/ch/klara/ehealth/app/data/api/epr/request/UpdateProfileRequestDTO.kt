package ch.klara.ehealth.app.data.api.epr.request

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so any subset can be set. age is a String kept
 * apart from dob, and nothing here keeps the two consistent.
 */
data class UpdateProfileRequestDTO(
    @c_2("avatar")
    var avatar: String? = null,
    @c_2("firstName")
    var firstName: String? = null,
    @c_2("middleName")
    var middleName: String? = null,
    @c_2("lastName")
    var lastName: String? = null,
    @c_2("dob")
    var dob: String? = null,
    @c_2("address")
    var address: String? = null,
    @c_2("emailAddress")
    var emailAddress: String? = null,
    @c_2("phoneNumber")
    var phoneNumber: String? = null,
    @c_2("age")
    var age: String? = null,
    @c_2("sexType")
    var sexType: String? = null
) : Serializable
