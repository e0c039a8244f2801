/*
 * Pairs a patient identifier with a nested name and converts both into a DocumentSubjectModel.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.document.DocumentSubjectModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DocumentSubjectDto(@SerializedName("patientIdentifier") val patientIdentifier: String?,
                              @SerializedName("name") val name: DocumentNameDto) : Serializable {
    /**
     * The name goes through DocumentNameDto.toModel; the identifier passes as is.
     */
    fun toModel(): DocumentSubjectModel = DocumentSubjectModel(patientIdentifier = patientIdentifier,
        name = name.toModel())

}
