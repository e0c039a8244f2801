package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Every field is nullable and defaults to null, so partial addresses are allowed.
 */
data class DoctorAddressDto(

    @FieldName("street") var street: String? = null,
    @FieldName("city") var city: String? = null,
    @FieldName("postalCode") var postalCode: String? = null,
    @FieldName("state") var state: String? = null,
    @FieldName("country") var country: String? = null,

    )
