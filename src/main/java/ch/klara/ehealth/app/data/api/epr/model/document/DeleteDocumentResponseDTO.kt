/*
 * Gson model for a delete reply, mapped to the domain DeleteDocumentResult.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import domain.DeleteDocumentResult

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DeleteDocumentResponseDTO(
    @SerializedName("success") var success: ArrayList<String>? = null,
    @SerializedName("fail") var fail: ArrayList<String>? = null,
    @SerializedName("metadata") var metadata: ArrayList<String>? = null,
    @SerializedName("referenceLink") var referenceLink: String? = null

) : Serializable {
    /**
     * Passes the four fields in order, unchanged, and any null stays null in the result.
     */
    fun toModel() = DeleteDocumentResult(
        success,
        fail,
        metadata,
        referenceLink
    )
}
