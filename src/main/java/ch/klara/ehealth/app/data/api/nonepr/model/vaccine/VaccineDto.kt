package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import ch.klara.ehealth.app.domain.model.medication.VaccinationStatus
import ch.klara.ehealth.app.domain.model.medication.VaccinationType
import ch.klara.ehealth.app.domain.model.medication.VaccineModel
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so absent keys leave nulls that toVaccineModel
 * replaces.
 */
data class VaccineDto(
    @c_2("id")
    var id: Int? = null,
    @c_2("name")
    var name: String? = null,
    @c_2("description")
    var description: String? = null,
    @c_2("recommendAge")
    var recommendAge: String? = null,
    @c_2("recommendDoseNumber")
    var recommendDoseNumber: String? = null,
    @c_2("status")
    var status: Status? = null,
    @c_2("type")
    var type: Type? = null,
    @c_2("diseases")
    var diseases: List<DiseasesDto>? = null,
    @c_2("inSwissPlan")
    var inSwissPlan: Boolean? = null
) {
    fun toVaccineModel(): VaccineModel {
        // A missing id becomes 0, a missing name empty, missing diseases an empty list. A missing
        // status or type maps to UNKNOWN; any other value must match a constant name exactly.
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
