/*
 * Request body for changing a document's metadata, mapped to JSON by Gson. Every field is nullable
 * with a null default, so a caller can use named arguments to build it with only the fields it
 * sets.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

/**
 * The author is the only nested object. Every other field, including authorType, is a plain string
 * under a JSON key equal to its property name.
 */
data class UpdateDocumentRequestDTO (
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("facility")
    val facility: String? = null,
    @SerializedName("practice")
    val practice: String? = null,
    @SerializedName("securityLabel")
    val securityLabel: String? = null,
    @SerializedName("culture")
    val culture: String? = null,
    @SerializedName("authorType")
    val authorType: String? = null,
    @SerializedName("author")
    val author: UpdateDocumentAuthorDto? = null,
    @SerializedName("procedure")
    val procedure: String? = null,
    @SerializedName("formatCode")
    val formatCode: String? = null,
    @SerializedName("contentType")
    val contentType: String? = null
)
