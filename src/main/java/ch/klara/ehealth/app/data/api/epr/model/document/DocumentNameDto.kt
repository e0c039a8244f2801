/*
 * Holds a family and given name parsed from JSON and maps them into the domain name model.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.document.DocumentNameModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DocumentNameDto(@SerializedName("family") val family: String?,
                           @SerializedName("given") val given: String?) : Serializable {
    /**
     * Nulls pass through unchanged.
     */
    fun toModel(): DocumentNameModel = DocumentNameModel(family = family, given = given)
}
