/*
 * States of one dose entry, stored in VaccinationTrackingTimeModel.status.
 */
package ch.klara.ehealth.app.domain.model.medication

enum class TrackingTimeStatus {
    DONE, EXPIRED, NORMAL
}
