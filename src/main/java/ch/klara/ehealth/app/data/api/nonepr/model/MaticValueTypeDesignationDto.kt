/*
 * Gson-read display name for one language; either field is null when the JSON omits it.
 */
package ch.klara.ehealth.app.data.api.nonepr.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class MaticValueTypeDesignationDto(
    @SerializedName("language")
    val language: String?,
    @SerializedName("displayName")
    val displayName: String?
) : Serializable
