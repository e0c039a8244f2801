/*
 * Holds a doctor's address read by Gson; every field is nullable and defaults to null, so keys
 * missing from the JSON stay null.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName

data class DoctorAddressDto(

    @SerializedName("street") var street: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("postalCode") var postalCode: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("country") var country: String? = null,

    )
