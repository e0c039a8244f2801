/*
 * Describes one document attachment that Gson maps from JSON by the serialized names, with the
 * JSON key language landing in culture; the Kotlin defaults of empty strings and a size of -1
 * apply when the object is built in code.
 */
package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DocumentAttachmentModel(
    @SerializedName("contentType") val contentType: String = "",
    @SerializedName("contentUrl") val contentUrl: String = "",
    @SerializedName("size") val size: Long = -1,
    @SerializedName("language") val culture: String?=null,
    @SerializedName("formatCode") val formatCode: ValueTypeModel? = null,
    @SerializedName("creationDate") val creationDate: String? = null,

    ):Serializable{
        /**
         * Takes the text after the last slash, so "application/pdf" gives "pdf"; a type with no
         * slash comes back whole, and an empty type gives an empty string.
         */
        fun getContentSubtype():String{
            return contentType.split("/").last()
        }
}
