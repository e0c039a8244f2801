package ch.klara.ehealth.app.presentation.vaccination

import java.io.Serializable

import oc.DocumentError

/**
 * Nothing stops data, loading and error being set together; all default to empty.
 */
data class VaccinationListUiModel(
    val data: VaccinationListData? = null,
    val isLoading: Boolean = false,
    val error: DocumentError? = null,
) : Serializable
