/*
 * Carries editable profile fields as nullable strings that Gson maps to identically named JSON
 * keys, and Serializable allows Java serialization.
 */
package ch.klara.ehealth.app.data.api.epr.request

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a caller may fill only some fields; dob and age are plain
 * strings with no format check here.
 */
data class UpdateProfileRequestDTO(
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("middleName")
    var middleName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("dob")
    var dob: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("emailAddress")
    var emailAddress: String? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("age")
    var age: String? = null,
    @SerializedName("sexType")
    var sexType: String? = null
) : Serializable
