package ch.klara.ehealth.app.data.api.nonepr.model.consent

import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel
import com.google.gson.annotations.SerializedName as JsonField
import timber.log.Timber
import java.io.Serializable

/**
 * Only featureName is non-null. Every other field may be absent and is carried into the model as
 * null.
 */
data class SwitchesFeatureDto(
    @JsonField("id")
    val id: String?,

    @JsonField("createDate")
    val createDate: String?,

    @JsonField("createBy")
    val createBy: String?,

    @JsonField("updateDate")
    val updateDate: String?,

    @JsonField("updateBy")
    val updateBy: String?,

    @JsonField("featureName")
    val featureName: String,

    @JsonField("patientId")
    val patientId: String?,

    @JsonField("usernameRegex")
    val usernameRegex: String?,

    @JsonField("platform")
    val platform: String?
): Serializable{
    fun toModel(): SwitchesFeatureModel {
        // The data class toString prints every field, including patientId and usernameRegex, to
        // the info log on each mapping.
        Timber.i("SwitchesFeatureDto toModel $this")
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
