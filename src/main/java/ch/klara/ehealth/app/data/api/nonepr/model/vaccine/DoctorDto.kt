/*
 * Holds a doctor record read by Gson, nesting a list of DoctorAddressDto and a DoctorType; unlike
 * DiseasesDto it has no method that maps it to a domain model.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a partial object still parses; id is numeric, and an unknown
 * type string yields null under Gson's enum handling.
 */
data class DoctorDto(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("middleName") var middleName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("addresses") var addresses: List<DoctorAddressDto>? = null,
    @SerializedName("type") var type: DoctorType? = null,
    @SerializedName("department") var department: String? = null,
    @SerializedName("workplace") var workplace: String? = null
    ) {}
