package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class DocumentValueTypeDto(@c_2("valueSetName") val valueSetName: String,
                                @c_2("code") val code: String,
                                @c_2("codeSystem") val codeSystem: String,
                                @c_2("translations") val translations: Map<String, String>) : Serializable {
    /**
     * The second positional slot is always empty, and codeSystem is passed as categoryCode.
     * Reordering ValueTypeModel's leading parameters would silently swap these strings.
     */
    fun toModel(): ValueTypeModel = ValueTypeModel(code, "", valueSetName, translations = translations, codeSystem = codeSystem)
}
