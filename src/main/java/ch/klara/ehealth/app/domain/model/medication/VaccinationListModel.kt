/*
 * Groups vaccinations into four lists: recommended, completed, outside the Swiss plan and
 * rejected.
 */
package ch.klara.ehealth.app.domain.model.medication

import java.io.Serializable

data class VaccinationListModel(
    val recommendVaccinations: List<VaccinationModel>,
    val completedVaccinations: List<VaccinationModel>,
    val notInSwissPlanVaccinations: List<VaccinationModel>,
    val rejectedVaccinations: List<VaccinationModel>
) : Serializable
