/*
 * Describes one vaccine: status, optional type, linked DiseaseModel list and inSwissPlan flag,
 * with description, recommendAge and recommendDoseNumber nullable.
 */
package ch.klara.ehealth.app.domain.model.medication

import java.io.Serializable

data class VaccineModel(
    val id: Long,
    val name: String,
    val description: String?,
    val recommendAge: String?,
    val recommendDoseNumber: String?,
    val status: VaccinationStatus,
    val type: VaccinationType?,
    val diseases: List<DiseaseModel>,
    val inSwissPlan: Boolean,
) : Serializable
