/*
 * Carries a vaccine record deserialized by Gson with every field nullable, and converts it to the
 * domain VaccineModel, filling in defaults where values are missing.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import ch.klara.ehealth.app.domain.model.medication.VaccinationStatus
import ch.klara.ehealth.app.domain.model.medication.VaccinationType
import ch.klara.ehealth.app.domain.model.medication.VaccineModel
import com.google.gson.annotations.SerializedName

data class VaccineDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("recommendAge")
    var recommendAge: String? = null,
    @SerializedName("recommendDoseNumber")
    var recommendDoseNumber: String? = null,
    @SerializedName("status")
    var status: Status? = null,
    @SerializedName("type")
    var type: Type? = null,
    @SerializedName("diseases")
    var diseases: List<DiseasesDto>? = null,
    @SerializedName("inSwissPlan")
    var inSwissPlan: Boolean? = null
) {
    /**
     * Arguments are passed by position: a null id becomes 0L, a null name an empty string, null
     * diseases an empty list (each entry mapped via toDiseaseModel), and a null inSwissPlan false.
     */
    fun toVaccineModel(): VaccineModel {
        return VaccineModel(
            id?.toLong() ?: 0L,
            name ?: "",
            description,
            recommendAge,
            recommendDoseNumber,
            VaccinationStatus.valueOf(status?.value ?: "UNKNOWN"),
            VaccinationType.valueOf(type?.getValue() ?: "UNKNOWN"),
            diseases?.map { it.toDiseaseModel() } ?: emptyList(),
            inSwissPlan ?: false
        )
    }
}
