package ch.klara.ehealth.core.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * One rejected request field and its reason, taken from invalidParams.
 */
data class InvalidParamResponseErrorDto(
    @c_2("name") val name: String?,
    @c_2("reason") val reason: String?
) : Serializable
