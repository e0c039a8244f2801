/*
 * Serializable pair of a nullable flat record list and nullable records grouped by title.
 */
package ch.klara.ehealth.app.presentation.vaccination

import java.io.Serializable

data class VaccinationListData(val vaccinationRecords: List<VaccinationRecordModel>?, val displayRecord: Map<VaccinationTitle, List<VaccinationRecordModel>>?) : Serializable
