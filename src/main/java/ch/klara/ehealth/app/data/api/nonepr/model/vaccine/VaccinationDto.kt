/*
 * Holds one vaccination record parsed from JSON by Gson, with every field nullable, and converts
 * it into the domain VaccinationModel. Nested disease and tracking-time entries are converted in
 * the same call through their own DTO mappers.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import ch.klara.ehealth.app.domain.model.medication.VaccinationModel
import ch.klara.ehealth.app.domain.model.medication.VaccinationStatus
import ch.klara.ehealth.app.domain.model.medication.VaccinationType

import com.google.gson.annotations.SerializedName

/**
 * Each field is filled from the JSON key named in its annotation, and a key missing from the
 * payload leaves that field null.
 */
data class VaccinationDto(
    @field:SerializedName("id")
    var id: Int? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("recommendAge")
    var recommendAge: String? = null,
    @field:SerializedName("recommendDoseNumber")
    var recommendDoseNumber: String? = null,
    @field:SerializedName("status")
    var status: Status? = null,
    @field:SerializedName("type")
    var type: Type? = null,
    @field:SerializedName("diseases")
    var diseases: List<DiseasesDto>? = null,
    @field:SerializedName("userId")
    var userId: Long? = null,
    @field:SerializedName("trackingTime")
    var trackingTime: List<TrackingTimeDto>? = null,
    @field:SerializedName("rejected")
    var rejected: Boolean? = null,
    @field:SerializedName("vaccinationSwissId")
    var vaccinationSwissId: String? = null,
    @field:SerializedName("inSwissPlan")
    var inSwissPlan: Boolean? = null
) {
    /**
     * Any exception thrown while building the model propagates to the caller, and no partial model
     * is returned.
     */
    fun toVaccineModel(): VaccinationModel {
        // Nulls become defaults: a null id gives "0", name gives "", lists become empty, booleans
        // false and the Swiss id 0L. Status and type names fall back to "UNKNOWN" before
        // Enum.valueOf, which throws IllegalArgumentException for a name with no matching
        // constant. A Swiss id such as "12a" makes toLong throw NumberFormatException.
        return VaccinationModel(
            id = id?.toString() ?: "0",
            name = name ?: "",
            description = description,
            recommendAge = recommendAge,
            recommendDoseNumber = recommendDoseNumber,
            status = VaccinationStatus.valueOf(status?.value ?: "UNKNOWN"),
            type = VaccinationType.valueOf(type?.getValue() ?: "UNKNOWN"),
            diseases = diseases?.map { it.toDiseaseModel() } ?: emptyList(),
            userId = userId.toString(),
            trackingTime = trackingTime?.map { it.toTrackingTimeModel() } ?: emptyList(),
            rejected = rejected ?: false,
            vaccinationSwissId = vaccinationSwissId?.toLong() ?: 0L,
            inSwissPlan = inSwissPlan ?: false
        )
    }
}
