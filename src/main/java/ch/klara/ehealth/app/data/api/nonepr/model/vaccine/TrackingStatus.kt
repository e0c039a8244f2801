/*
 * Tracking state read from JSON, where each constant's serialized name and value equal its own
 * name.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName

enum class TrackingStatus(val value: String) {
    @SerializedName("DONE")
    DONE("DONE"),

    @SerializedName("EXPIRED")
    EXPIRED("EXPIRED"),

    @SerializedName("NORMAL")
    NORMAL("NORMAL")
}
