/*
 * One vaccination for a user, with its diseases and one tracking entry per dose. The rejected and
 * inSwissPlan flags sit alongside status. Only description, recommendAge, recommendDoseNumber and
 * type may be null.
 */
package ch.klara.ehealth.app.domain.model.medication

import java.io.Serializable

data class VaccinationModel(
    val id: String,
    val name: String,
    val description: String?,
    val recommendAge: String?,
    val recommendDoseNumber: String?,
    val status: VaccinationStatus,
    val type: VaccinationType?,
    val diseases: List<DiseaseModel>,
    val userId: String,
    val trackingTime: List<VaccinationTrackingTimeModel>,
    val rejected: Boolean,
    val vaccinationSwissId: Long,
    val inSwissPlan: Boolean
) : Serializable
