package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName as FieldName

/**
 * All fields default to null; id is an Int here, unlike the String id in DiseasesDto, and
 * addresses may be null or empty.
 */
data class DoctorDto(
    @FieldName("id") var id: Int? = null,
    @FieldName("firstName") var firstName: String? = null,
    @FieldName("middleName") var middleName: String? = null,
    @FieldName("lastName") var lastName: String? = null,
    @FieldName("email") var email: String? = null,
    @FieldName("phoneNumber") var phoneNumber: String? = null,
    @FieldName("addresses") var addresses: List<DoctorAddressDto>? = null,
    @FieldName("type") var type: DoctorType? = null,
    @FieldName("department") var department: String? = null,
    @FieldName("workplace") var workplace: String? = null
    ) {}
