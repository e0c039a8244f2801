package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so any subset can be given when constructing it.
 */
data class UpdateDocumentAuthorDto(
    @c_2("role") val role: String? = null,
    @c_2("firstName") val firstName: String? = null,
    @c_2("lastName") val lastName: String? = null,
    @c_2("speciality") val speciality: String? = null
)
