package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds one displayName tagged with its language and type; all three are required strings.
 */
data class DesignationDTO(
    @c_2("language")
    val language: String,
    @c_2("type")
    val type: String,
    @c_2("displayName")
    val displayName: String
)
