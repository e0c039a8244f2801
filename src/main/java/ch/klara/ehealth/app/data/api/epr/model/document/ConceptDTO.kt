package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import com.google.gson.annotations.SerializedName

/** One code of a value set's concept list, with its display name in each language. */
data class ConceptDTO(
    @SerializedName("code")
    val code: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("designation")
    val designation: List<DesignationDTO>?,
) {
    fun toModel() = ValueTypeModel(
        code = code,
        description = displayName,
        translations = designation?.associate { it.language to it.displayName },
    )
}
