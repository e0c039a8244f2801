/*
 * Holds the record shown in the sheet, a loading flag and an optional message id, all empty by
 * default.
 */
package ch.klara.ehealth.app.presentation.vaccination.details

import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel
import java.io.Serializable

data class VaccinationRecordDetailsUiModel(
    val data: VaccinationRecordModel? = null,
    val isLoading: Boolean = false,
    val messageId: Int? = null
) : Serializable
