package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant's value equals its own name, exposed through getValue.
 */
enum class Type(private val value: String) {
    @c_2("MULTI_DOSE")
    MULTI_DOSE("MULTI_DOSE"),

    @c_2("ROUTINE")
    ROUTINE("ROUTINE"),

    @c_2("NON_ROUTINE")
    NON_ROUTINE("NON_ROUTINE");

    fun getValue() = value
}
