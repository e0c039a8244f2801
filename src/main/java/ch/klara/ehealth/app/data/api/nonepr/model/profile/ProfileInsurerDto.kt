package ch.klara.ehealth.app.data.api.nonepr.model.profile

import ch.klara.ehealth.app.domain.model.HealthInsurerModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only onlyDailyAllowanceInsurance and isAuthorized are nullable; every other field is declared
 * with a non-null Kotlin type.
 */
data class ProfileInsurerDto(
    @c_2("id")
    val id: String,
    @c_2("uid")
    val uid: String,
    @c_2("address")
    val address: String,
    @c_2("phone")
    val phone: List<String>,
    @c_2("email")
    val email: String,
    @c_2("website")
    val website: String,
    @c_2("legalForm")
    val legalForm: List<String>,
    @c_2("group")
    val group: String,
    @c_2("activityLocalArea")
    val activityLocalArea: List<String>,
    @c_2("logoUrl")
    val logoUrl: String,
    @c_2("onlyDailyAllowanceInsurance")
    val onlyDailyAllowanceInsurance: Boolean?,
    @c_2("isAuthorized")
    val isAuthorized: Boolean?,
) : Serializable {

    /**
     * The lists and the two nullable flags are handed over unchanged, so a null flag stays null in
     * the model.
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
