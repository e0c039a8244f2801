/*
 * Describes the insurer nested inside ProfileInsuranceDto as Gson reads it from the SerializedName
 * keys, and maps it field by field to HealthInsurerModel when the enclosing insurance record is
 * converted.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.profile

import ch.klara.ehealth.app.domain.model.HealthInsurerModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Implements Serializable so that ProfileInsuranceDto, which holds an instance of it, can be
 * written with Java serialization as a whole.
 */
data class ProfileInsurerDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("phone")
    val phone: List<String>,
    @SerializedName("email")
    val email: String,
    @SerializedName("website")
    val website: String,
    @SerializedName("legalForm")
    val legalForm: List<String>,
    @SerializedName("group")
    val group: String,
    @SerializedName("activityLocalArea")
    val activityLocalArea: List<String>,
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("onlyDailyAllowanceInsurance")
    val onlyDailyAllowanceInsurance: Boolean?,
    @SerializedName("isAuthorized")
    val isAuthorized: Boolean?,
) : Serializable {

    /**
     * Lists and the two nullable flags pass through unchanged, so a missing
     * onlyDailyAllowanceInsurance or isAuthorized stays null in the model instead of becoming
     * false.
     */
    fun toModel(): HealthInsurerModel {
        return HealthInsurerModel(
            id = id,
            uid = uid,
            address = address,
            phone = phone,
            email = email,
            website = website,
            legalForm = legalForm,
            group = group,
            activityLocalArea = activityLocalArea,
            logoUrl = logoUrl,
            onlyDailyAllowanceInsurance = onlyDailyAllowanceInsurance,
            isAuthorized = isAuthorized
        )
    }
}
