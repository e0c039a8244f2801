package ch.klara.ehealth.app.domain.model.document

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Both fields may be null; DocumentModel.toItemDto still builds a name DTO.
 */
data class DocumentSubjectModel(
    @c_2("patientIdentifier")
    private val patientIdentifier: String? = null,
    @c_2("name")
    private val name: DocumentNameModel? = null
) : Serializable {

    fun getName() = name

    fun getPatientIdentifier() = patientIdentifier
}
