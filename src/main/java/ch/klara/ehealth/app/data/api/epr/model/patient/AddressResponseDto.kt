/*
 * Holds one postal address read from JSON by Gson. Each field is null when its key is missing, and
 * PatientResponseDto copies all five into AddressModel.
 */
package ch.klara.ehealth.app.data.api.epr.model.patient

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AddressResponseDto(
    @SerializedName("street") val street: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("country") val country: String? = null,
) : Serializable
