package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import com.google.gson.annotations.SerializedName as c_2

/** One code of a value set's concept list, with its display name in each language. */
data class ConceptDTO(
    @c_2("code")
    val code: String,
    @c_2("displayName")
    val displayName: String,
    @c_2("designation")
    val designation: List<DesignationDTO>?,
) {
    fun toModel() = ValueTypeModel(
        code = code,
        description = displayName,
        translations = designation?.associate { it.language to it.displayName },
    )
}
