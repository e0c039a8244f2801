/*
 * Gson model for a display name together with its language and type.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

data class DesignationDTO(
    @SerializedName("language")
    val language: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("displayName")
    val displayName: String
)
