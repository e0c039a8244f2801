/*
 * Describes a value set read from JSON: its identity, status and version fields, its code system
 * and its concepts.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null in Kotlin, but Gson does not enforce this, so a key missing from the
 * JSON leaves that property null.
 */
data class ValueSetDTO (
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("effectiveDate")
    val effectiveDate: String,
    @SerializedName("lastModifiedDate")
    val lastModifiedDate: String,
    @SerializedName("statusCode")
    val statusCode: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("versionLabel")
    val versionLabel: String,
    @SerializedName("codeSystem")
    val codeSystem: CodeSystemDTO,
    @SerializedName("conceptList")
    val conceptList: List<ConceptListDTO>
)
