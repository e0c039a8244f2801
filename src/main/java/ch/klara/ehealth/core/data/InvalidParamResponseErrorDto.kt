/*
 * Carries one rejected request parameter's name and reason from an API error body; both may be
 * null.
 */
package ch.klara.ehealth.core.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class InvalidParamResponseErrorDto(
    @SerializedName("name") val name: String?,
    @SerializedName("reason") val reason: String?
) : Serializable
