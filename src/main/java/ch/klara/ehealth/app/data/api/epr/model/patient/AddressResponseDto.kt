package ch.klara.ehealth.app.data.api.epr.model.patient

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so a missing key leaves null, which is passed on
 * unchanged.
 */
data class AddressResponseDto(
    @c_2("street") val street: String? = null,
    @c_2("city") val city: String? = null,
    @c_2("postalCode") val postalCode: String? = null,
    @c_2("state") val state: String? = null,
    @c_2("country") val country: String? = null,
) : Serializable
