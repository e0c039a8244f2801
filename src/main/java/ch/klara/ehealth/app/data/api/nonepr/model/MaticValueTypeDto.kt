package ch.klara.ehealth.app.data.api.nonepr.model

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

import java.io.Serializable
import java.util.stream.Collectors

import com.google.gson.annotations.SerializedName as JsonName

data class MaticValueTypeDto(
    @JsonName("id")       val id: String?,
    @JsonName("code")     val code: String?,
    @JsonName("shortCode") val shortCode: String?,

    @JsonName("displayName") val displayName: String?,
    @JsonName("language") val language: String?,

    @JsonName("designation") val designation: List<MaticValueTypeDesignationDto>,
) : Serializable {

    /**
     * Code falls back to id, then shortCode, then "". Of two designations with the same language,
     * including two null languages both mapped to "en", toMap keeps the first one.
     */
    fun toModel() = ValueTypeModel(
        code = code ?: id ?: shortCode ?: "",
        language = language ?: "en",
        description = displayName ?: "",

        id = id,
        shortCode = shortCode,

        translations = designation
            .stream()
            .collect(Collectors.toMap(
                { it.language ?: "en" },
                { it.displayName ?: "" },
                { first, _ -> first }
            ))
    )
}
