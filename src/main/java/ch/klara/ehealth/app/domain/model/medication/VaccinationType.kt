/*
 * Kinds of vaccination schedule, stored in the nullable VaccinationModel.type.
 */
package ch.klara.ehealth.app.domain.model.medication

enum class VaccinationType {
    MULTI_DOSE, ROUTINE, NON_ROUTINE, UNKNOWN
}
