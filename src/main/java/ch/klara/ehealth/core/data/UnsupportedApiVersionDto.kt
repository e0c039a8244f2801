package ch.klara.ehealth.core.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The "error" object of a server answer that refuses the app's API version. */
data class UnsupportedApiVersionDto(
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
) : Serializable
