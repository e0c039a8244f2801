/*
 * Holds a short code, language and description, all optional, and converts them into a
 * ValueTypeModel.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DocumentValueTypeResponseDTO(
    @SerializedName("shortCode")
    var shortCode: String? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("description")
    var description: String? = null,
):Serializable {
    /**
     * Each null becomes an empty string before the positional call.
     */
    fun toModel():ValueTypeModel {
        return ValueTypeModel(shortCode?:"",language?:"",description?:"")
    }
}
