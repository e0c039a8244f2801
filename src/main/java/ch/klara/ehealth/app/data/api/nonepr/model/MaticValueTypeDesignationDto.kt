package ch.klara.ehealth.app.data.api.nonepr.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Both fields may be absent; MaticValueTypeDto.toModel substitutes "en" and "" for nulls.
 */
data class MaticValueTypeDesignationDto(
    @JsonName("language")
    val language: String?,
    @JsonName("displayName")
    val displayName: String?
) : Serializable
