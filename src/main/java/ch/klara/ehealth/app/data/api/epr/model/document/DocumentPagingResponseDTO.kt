/*
 * Wraps one page of document results and converts it into a DocumentPagingModel.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.document.DocumentPagingModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class DocumentPagingResponseDTO(
    @SerializedName("metadata")
    var metadata: DocumentResponseMetadataDto?,

    @SerializedName("items")
    var documents: List<DocumentItemDTO>?,

    @SerializedName("operationOutcome")
    var operationOutcome: String?
) : Serializable {

    /**
     * Missing metadata or total gives -1; missing items give an empty list; operationOutcome is
     * dropped.
     */
    fun toDocumentPagingModel(): DocumentPagingModel {
        return DocumentPagingModel(metadata?.totalCount?: -1,documents?.map { it.toDocumentModel() } ?: emptyList())
    }
}
