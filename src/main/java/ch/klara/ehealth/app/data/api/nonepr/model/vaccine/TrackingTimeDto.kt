/*
 * Holds one vaccination tracking entry as read from JSON by Gson and turns it into the domain
 * VaccinationTrackingTimeModel. Missing numbers fall back to 0, and missing text inside nested
 * models falls back to empty strings. Status and doctor type are mapped by constant name. The
 * vaccine-info and doctor sub-models are built only when their source fields are present.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import ch.klara.ehealth.app.domain.model.AddressModel
import ch.klara.ehealth.app.domain.model.NameModel
import ch.klara.ehealth.app.domain.model.medication.TrackingTimeStatus
import ch.klara.ehealth.app.domain.model.medication.VaccinationDoctorModel
import ch.klara.ehealth.app.domain.model.medication.VaccinationTrackingTimeModel
import ch.klara.ehealth.app.domain.model.medication.VaccineInfoModel

import com.google.gson.annotations.SerializedName

data class TrackingTimeDto(
    @SerializedName("vaccineId")
    var vaccineId: String? = null,
    @SerializedName("doseNumber")
    var doseNumber: Int? = null,
    @SerializedName("plannedDate")
    var plannedDate: String? = null,
    @SerializedName("status")
    var status: TrackingStatus? = null,
    @SerializedName("doctor")
    var doctor: DoctorDto? = null,
    @SerializedName("completedDate")
    var completedDate: String? = null,
    @SerializedName("expiredDate")
    var expiredDate: String? = null,
    @SerializedName("brandName")
    var brandName: String? = null,
    @SerializedName("lotNumber")
    var lotNumber: String? = null,
    @SerializedName("vaccineAge")
    var vaccineAge: Int? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("doctorId")
    var doctorId: Int? = null
) {

    /**
     * Each call builds a new model from the current field values, and the DTO itself is left
     * unchanged.
     */
    fun toTrackingTimeModel(): VaccinationTrackingTimeModel {
        val doseNumber = this.doseNumber ?: 0
        val plannedDate = this.plannedDate
        // A null status becomes the name UNKNOWN. valueOf throws IllegalArgumentException for any
        // name that has no TrackingTimeStatus constant.
        val status = TrackingTimeStatus.valueOf(this.status?.value ?: "UNKNOWN")
        val completedDate = this.completedDate
        // Vaccine info is only attached when a brand name is known
        val vaccineInfo = this.brandName?.let {
            // Inside this branch brandName is already non-null. vaccineId defaults to "0", while a
            // missing expiry date or lot number becomes an empty string.
            VaccineInfoModel(
                vaccineId = vaccineId ?: "0",
                expiredDate = expiredDate ?: "",
                brandName = brandName ?: "",
                lotNumber = lotNumber ?: "",
            )
        }
        val vaccineAge = this.vaccineAge ?: 0
        val note = this.note
        // The given name falls back from firstName to middleName to an empty string. For example,
        // firstName null and middleName "Anna" gives given = "Anna". A null address list stays
        // null rather than becoming empty.
        val vaccinationDoctor = doctor?.let { doctorDto ->
            VaccinationDoctorModel(
                id = doctorDto.id.toString(),
                name = NameModel(
                    family = doctorDto.lastName ?: "",
                    given = doctorDto.firstName ?: doctorDto.middleName ?: "",
                ),
                email = doctorDto.email,
                phoneNumber = doctorDto.phoneNumber,
                addresses = doctorDto.addresses?.map { addresses ->
                    AddressModel(
                        street = addresses.street ?: "",
                        city = addresses.city ?: "",
                        postalCode = addresses.postalCode ?: "",
                        state = addresses.state ?: "",
                        country = addresses.country ?: "",
                    )
                },
                type = doctorDto.type?.value?.let {
                    // A null type stays null. A non-null value with no matching DoctorType
                    // constant makes valueOf throw.
                    ch.klara.ehealth.app.domain.model.medication.DoctorType.valueOf(it)
                },
                department = doctorDto.department,
                workplace = doctorDto.workplace,
            )
        }

        // plannedDate, completedDate and note pass through as they are and may be null.
        return VaccinationTrackingTimeModel(
            doseNumber = doseNumber,
            plannedDate = plannedDate,
            status = status,
            completedDate = completedDate,
            vaccineAge = vaccineAge,
            note = note,
            performer = vaccinationDoctor,
            vaccineInfo = vaccineInfo,
        )
    }
}
