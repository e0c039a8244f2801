package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import ch.klara.ehealth.app.domain.model.medication.VaccinationListModel

import com.google.gson.annotations.SerializedName as c_2

class VaccinationResponseDto(
    @field:c_2("recommendVaccinations")
    var recommendVaccinations: ArrayList<VaccinationDto> = ArrayList(),
    @field:c_2("completedVaccinations")
    var completedVaccinations: ArrayList<VaccinationDto> = ArrayList(),
    @field:c_2("notInSwissPlanVaccinations")
    var notInSwissPlanVaccinations: ArrayList<VaccinationDto> = ArrayList(),
    @field:c_2("rejectedVaccinations")
    var rejectedVaccinations: ArrayList<VaccinationDto> = ArrayList()
) {
    fun toVaccinationListModel(): VaccinationListModel {
        // Arguments are positional, so this order must stay matched to VaccinationListModel's
        // parameters. Every entry goes through toVaccineModel, so one malformed vaccination throws
        // and no list is returned.
        return VaccinationListModel(
            recommendVaccinations.map { it.toVaccineModel() },
            completedVaccinations.map { it.toVaccineModel() },
            notInSwissPlanVaccinations.map { it.toVaccineModel() },
            rejectedVaccinations.map { it.toVaccineModel() },
        )
    }
}
