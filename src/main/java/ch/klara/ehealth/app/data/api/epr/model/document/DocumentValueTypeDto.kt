/*
 * Holds a coded value with value set, code system and translations, and maps it to a
 * ValueTypeModel.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DocumentValueTypeDto(@SerializedName("valueSetName") val valueSetName: String,
                                @SerializedName("code") val code: String,
                                @SerializedName("codeSystem") val codeSystem: String,
                                @SerializedName("translations") val translations: Map<String, String>) : Serializable {
    /**
     * The second argument is passed as an empty string; translations and codeSystem are given by
     * name.
     */
    fun toModel(): ValueTypeModel = ValueTypeModel(code, "", valueSetName, translations = translations, codeSystem = codeSystem)
}
