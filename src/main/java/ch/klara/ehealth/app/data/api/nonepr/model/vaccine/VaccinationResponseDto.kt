/*
 * Holds the four vaccination lists that the API returns together and maps them into one
 * VaccinationListModel, converting each entry with VaccinationDto.toVaccineModel.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import ch.klara.ehealth.app.domain.model.medication.VaccinationListModel

import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to empty when the constructor is called without it.
 */
class VaccinationResponseDto(
    @field:SerializedName("recommendVaccinations")
    var recommendVaccinations: ArrayList<VaccinationDto> = ArrayList(),
    @field:SerializedName("completedVaccinations")
    var completedVaccinations: ArrayList<VaccinationDto> = ArrayList(),
    @field:SerializedName("notInSwissPlanVaccinations")
    var notInSwissPlanVaccinations: ArrayList<VaccinationDto> = ArrayList(),
    @field:SerializedName("rejectedVaccinations")
    var rejectedVaccinations: ArrayList<VaccinationDto> = ArrayList()
) {
    fun toVaccinationListModel(): VaccinationListModel {
        // Arguments are positional, in the order recommended, completed, not-in-Swiss-plan,
        // rejected. Each list keeps its element order, and one failing entry aborts the whole
        // conversion.
        return VaccinationListModel(
            recommendVaccinations.map { it.toVaccineModel() },
            completedVaccinations.map { it.toVaccineModel() },
            notInSwissPlanVaccinations.map { it.toVaccineModel() },
            rejectedVaccinations.map { it.toVaccineModel() },
        )
    }
}
