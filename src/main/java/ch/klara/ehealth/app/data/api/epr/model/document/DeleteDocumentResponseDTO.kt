package ch.klara.ehealth.app.data.api.epr.model.document

import domain.DeleteDocumentResult

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field may be null when absent; toModel passes them on as they are.
 */
data class DeleteDocumentResponseDTO(
    @c_2("success") var success: ArrayList<String>? = null,
    @c_2("fail") var fail: ArrayList<String>? = null,
    @c_2("metadata") var metadata: ArrayList<String>? = null,
    @c_2("referenceLink") var referenceLink: String? = null

) : Serializable {
    fun toModel() = DeleteDocumentResult(
        success,
        fail,
        metadata,
        referenceLink
    )
}
