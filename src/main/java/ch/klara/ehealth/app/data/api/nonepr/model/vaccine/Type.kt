/*
 * Lists the vaccine types. Each constant's Gson name and its private value equal its own name, and
 * getValue returns that value.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName

enum class Type(private val value: String) {
    @SerializedName("MULTI_DOSE")
    MULTI_DOSE("MULTI_DOSE"),

    @SerializedName("ROUTINE")
    ROUTINE("ROUTINE"),

    @SerializedName("NON_ROUTINE")
    NON_ROUTINE("NON_ROUTINE");

    fun getValue() = value
}
