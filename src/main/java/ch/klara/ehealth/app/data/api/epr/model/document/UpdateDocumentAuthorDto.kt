/*
 * Author role, first and last name and speciality, each serialized under its JSON key and
 * defaulting to null.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

data class UpdateDocumentAuthorDto(
    @SerializedName("role") val role: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("speciality") val speciality: String? = null
)
