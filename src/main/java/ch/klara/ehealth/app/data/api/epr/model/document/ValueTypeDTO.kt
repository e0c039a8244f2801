package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is non-null and has no default, unlike the maintenance DTOs, so each key is expected
 * in the payload.
 */
data class ValueTypeDTO(
    @JsonName("code")
    val code: String,
    @JsonName("name")
    val name: String,
    @JsonName("statusCode")
    val statusCode: String,
    @JsonName("versionLabel")
    val versionLabel: String,
    @JsonName("lastModifiedDate")
    val lastModifiedDate: String,
    @JsonName("effectiveDate")
    val effectiveDate: String,
    @JsonName("description")
    val description: String,
    @JsonName("fileContent")
    val fileContent: FileContentDTO
)
