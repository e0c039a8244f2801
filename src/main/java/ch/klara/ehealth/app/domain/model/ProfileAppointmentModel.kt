/*
 * Holds one profile appointment as a Serializable value; every field except id is nullable, and
 * the times stay plain strings.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class ProfileAppointmentModel(
    val id: String,
    val userId: String?,
    val doctorId: String?,
    val documentIds: List<Any?>?,
    val title: String?,
    val description: String?,
    val location: String?,
    val startTime: String?,
    val endTime: String?,
    val reminder: String?,
): Serializable
