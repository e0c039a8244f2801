/*
 * Holds a record whose fields Gson fills from the JSON keys in the annotations, where every field
 * except featureName is nullable. toModel logs the whole record and then copies it into the domain
 * SwitchesFeatureModel.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.consent

import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.io.Serializable

data class SwitchesFeatureDto(
    @SerializedName("id")
    val id: String?,

    @SerializedName("createDate")
    val createDate: String?,

    @SerializedName("createBy")
    val createBy: String?,

    @SerializedName("updateDate")
    val updateDate: String?,

    @SerializedName("updateBy")
    val updateBy: String?,

    @SerializedName("featureName")
    val featureName: String,

    @SerializedName("patientId")
    val patientId: String?,

    @SerializedName("usernameRegex")
    val usernameRegex: String?,

    @SerializedName("platform")
    val platform: String?
): Serializable{
    fun toModel(): SwitchesFeatureModel {
        // The data-class toString writes every field to the Timber info log on each conversion,
        // including patientId and usernameRegex.
        Timber.i("SwitchesFeatureDto toModel $this")
        // Named arguments copy each field one to one, so nulls pass through and no value is parsed
        // or checked.
        return SwitchesFeatureModel(
            id = id,
            createDate = createDate,
            createBy = createBy,
            updateDate = updateDate,
            updateBy = updateBy,
            featureName = featureName,
            patientId = patientId,
            usernameRegex = usernameRegex,
            platform = platform
        )
    }
}
