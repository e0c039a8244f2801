/*
 * Holds a document author as read from JSON by Gson. toModel turns it into the domain author
 * model, copying institution and letting name, role and speciality map themselves.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.document.DocumentAuthorModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DocumentAuthorDto(
    @SerializedName("name") val name: DocumentNameDto?,
    @SerializedName("role") val role: DocumentValueTypeDto?,
    @SerializedName("speciality") val speciality: DocumentValueTypeDto?,
    @SerializedName("institution") val institution: String?
): Serializable {

    /**
     * Each nested part is mapped only when present, so a null name, role or speciality stays null
     * in the model.
     */
    fun toModel() = DocumentAuthorModel(
        name = name?.toModel(),
        role = role?.toModel(),
        speciality = speciality?.toModel(),
        institution = institution
    )
}
