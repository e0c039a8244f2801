/*
 * Overall states of a vaccination, stored in VaccinationModel.status.
 */
package ch.klara.ehealth.app.domain.model.medication

enum class VaccinationStatus {
    RECOMENDED,
    EXPIRED,
    IN_PROGRESS,
    COMPLETED,
    OPTIONAL,
    UNKNOWN
}
