/*
 * Holds a document attachment as read from JSON by Gson and turns it into the domain attachment
 * model through toModel. Most fields are copied unchanged, the culture is shortened, and the
 * optional format code maps itself.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.document.DocumentAttachmentModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DocumentAttachmentDto(
    @SerializedName("contentType") val contentType: String,
    @SerializedName("contentUrl") val contentUrl: String,
    @SerializedName("size") val size: Long,
    @SerializedName("culture") val culture: String?,
    @SerializedName("formatCode") val formatCode: DocumentValueTypeDto?,
    @SerializedName("creationDate") val creationDate: String?
): Serializable {

    /**
     * For example, a culture of "de-CH" becomes "de", "f" stays "f", and a null culture becomes an
     * empty string. A null formatCode stays null.
     */
    fun toModel(): DocumentAttachmentModel {
        // Keeps at most the first two characters of the culture, empty when missing
        fun String?.formatCulture(): String =
            this
                ?.take(2)
                .orEmpty()

        return DocumentAttachmentModel(
            contentType = contentType,
            contentUrl = contentUrl,
            size = size,
            culture = culture.formatCulture(),
            formatCode = formatCode?.toModel(),
            creationDate = creationDate
        )
    }
}
