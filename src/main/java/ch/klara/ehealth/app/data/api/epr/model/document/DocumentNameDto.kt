package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.document.DocumentNameModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class DocumentNameDto(@c_2("family") val family: String?,
                           @c_2("given") val given: String?) : Serializable {
    /**
     * Nulls pass through unchanged, and neither name part is replaced with an empty string.
     */
    fun toModel(): DocumentNameModel = DocumentNameModel(family = family, given = given)
}
