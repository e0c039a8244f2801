/*
 * Kinds of doctor stored in VaccinationDoctorModel.type.
 */
package ch.klara.ehealth.app.domain.model.medication

enum class DoctorType {
    FAMILY_DOCTORS, UNKNOWN
}
