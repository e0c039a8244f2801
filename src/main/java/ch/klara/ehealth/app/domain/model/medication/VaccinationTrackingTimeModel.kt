/*
 * One dose of a vaccination. Only doseNumber and status are required. Dates are kept as strings,
 * and the performer and vaccine data may be absent.
 */
package ch.klara.ehealth.app.domain.model.medication

import java.io.Serializable

data class VaccinationTrackingTimeModel(
    val doseNumber: Int,
    val plannedDate: String?,
    val status: TrackingTimeStatus,
    val completedDate: String?,
    val vaccineAge: Int?,
    val note: String?,
    val performer: VaccinationDoctorModel?,
    val vaccineInfo: VaccineInfoModel?
) : Serializable
