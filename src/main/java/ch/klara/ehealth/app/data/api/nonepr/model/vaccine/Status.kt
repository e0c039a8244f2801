package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName and value repeat its own name, spelled exactly as declared.
 */
enum class Status(val value: String) {
    @SerializedName("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),

    @SerializedName("COMPLETED")
    COMPLETED("COMPLETED"),

    @SerializedName("OPTIONAL")
    OPTIONAL("OPTIONAL"),

    @SerializedName("RECOMENDED")
    RECOMENDED("RECOMENDED"),

    @SerializedName("EXPIRED")
    EXPIRED("EXPIRED")
}
