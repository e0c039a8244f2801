/*
 * Serializable UI state that defaults to no data, not loading and no error; each field is set
 * independently.
 */
package ch.klara.ehealth.app.presentation.vaccination

import java.io.Serializable

import ch.klara.ehealth.core.domain.DocumentError

data class VaccinationListUiModel(
    val data: VaccinationListData? = null,
    val isLoading: Boolean = false,
    val error: DocumentError? = null,
) : Serializable
