/*
 * Doctor category from JSON; its single constant's serialized name matches its value.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName

enum class DoctorType(val value: String) {
    @SerializedName("FAMILY_DOCTORS")
    FAMILY_DOCTORS("FAMILY_DOCTORS")
}
