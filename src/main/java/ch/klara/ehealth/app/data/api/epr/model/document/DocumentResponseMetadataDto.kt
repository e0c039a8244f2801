/*
 * Paging numbers from the JSON metadata block; only totalCount is read by
 * DocumentPagingResponseDTO's conversion.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DocumentResponseMetadataDto(
    @SerializedName("limit") var limit: Long,
    @SerializedName("offset") var offset: Long,
    @SerializedName("totalCount") var totalCount: Long
) : Serializable {

}
