/*
 * Gson model for one code system's metadata. All dates stay raw Strings without parsing. Gson
 * fills fields reflectively, so a missing key can leave a non-null property null.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

data class CodeSystemDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("codeSystemType")
    val codeSystemType: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("codeSystemOID")
    val codeSystemOID: String,
    @SerializedName("codeSystemVersionOID")
    val codeSystemVersionOID: String,
    @SerializedName("lastModifiedDate")
    val lastModifiedDate: String,
    @SerializedName("effectiveDate")
    val effectiveDate: String,
    @SerializedName("releaseDate")
    val releaseDate: String
)
