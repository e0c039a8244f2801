/*
 * Holds a document's subject as a nullable patient identifier and a nullable DocumentNameModel,
 * both read through getters. DocumentModel.toItemDto reads these getters to build the subject DTO.
 */
package ch.klara.ehealth.app.domain.model.document

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DocumentSubjectModel(
    @SerializedName("patientIdentifier")
    private val patientIdentifier: String? = null,
    @SerializedName("name")
    private val name: DocumentNameModel? = null
) : Serializable {

    fun getName() = name

    fun getPatientIdentifier() = patientIdentifier
}
