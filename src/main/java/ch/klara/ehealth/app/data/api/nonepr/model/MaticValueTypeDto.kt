package ch.klara.ehealth.app.data.api.nonepr.model

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

import java.io.Serializable
import java.util.stream.Collectors

import com.google.gson.annotations.SerializedName

data class MaticValueTypeDto(
    @SerializedName("id")       val id: String?,
    @SerializedName("code")     val code: String?,
    @SerializedName("shortCode") val shortCode: String?,

    @SerializedName("displayName") val displayName: String?,
    @SerializedName("language") val language: String?,

    @SerializedName("designation") val designation: List<MaticValueTypeDesignationDto>,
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
