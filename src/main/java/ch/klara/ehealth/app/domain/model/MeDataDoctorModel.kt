/*
 * Pairs a nullable doctor list with a required last-appointment string, as a Serializable value.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class MeDataDoctorModel(
    val doctors: List<DoctorModel>?,
    val lastAppointment: String,
) : Serializable
