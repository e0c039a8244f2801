/*
 * Holds one value-type entry that Gson reads from JSON, with each field bound to its key and the
 * file content kept in a nested FileContentDTO.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

/**
 * The fields are typed non-null, but Gson fills them by reflection, so a missing key can still
 * leave one null.
 */
data class ValueTypeDTO(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("statusCode")
    val statusCode: String,
    @SerializedName("versionLabel")
    val versionLabel: String,
    @SerializedName("lastModifiedDate")
    val lastModifiedDate: String,
    @SerializedName("effectiveDate")
    val effectiveDate: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("fileContent")
    val fileContent: FileContentDTO
)
