/*
 * Holds optional me-data screen state, a loading flag and an optional message id, all
 * serializable.
 */
package ch.klara.ehealth.app.presentation.me

import java.io.Serializable

data class MeDataComposeUiModel(
    val data: MeDataUiState? = null,
    val isLoading: Boolean = false,
    val messageId: Int?= null
) : Serializable
