/*
 * Holds one language-tagged text from JSON and converts it to BaseViewModel2, whose constructor
 * takes languageCode then value by position, so their order matters.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.profile

import model.BaseViewModel2
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ProfileInsurerNameDto(
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("value")
    val value: String,
) : Serializable {

    fun toModel(): BaseViewModel2 {
        return BaseViewModel2(
            languageCode,
            value
        )
    }
}
