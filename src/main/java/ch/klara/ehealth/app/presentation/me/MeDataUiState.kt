/*
 * Pairs the loaded me-data with the init choice lists; both stay null until set.
 */
package ch.klara.ehealth.app.presentation.me

import medata.MeDataModel
import java.io.Serializable

data class MeDataUiState(
    val meData: MeDataModel? = null,
    val dataInit: MeDataInitUIModel? = null
) : Serializable
