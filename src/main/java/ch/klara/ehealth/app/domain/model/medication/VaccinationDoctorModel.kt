/*
 * Describes the doctor named as a dose's performer in VaccinationTrackingTimeModel. Every field
 * except id is nullable, so readers must handle missing contact details, addresses and type.
 */
package ch.klara.ehealth.app.domain.model.medication

import ch.klara.ehealth.app.domain.model.AddressModel
import ch.klara.ehealth.app.domain.model.NameModel
import java.io.Serializable

data class VaccinationDoctorModel(
    val id: String,
    val name: NameModel?,
    val email: String?,
    val phoneNumber: String?,
    val addresses: List<AddressModel>?,
    val type: DoctorType?,
    val department: String?,
    val workplace: String?,
) : Serializable
