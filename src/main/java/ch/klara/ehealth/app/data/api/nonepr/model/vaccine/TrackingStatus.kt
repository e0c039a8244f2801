package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName as FieldName

/**
 * EXPIRED also appears in Status, but the two enums are separate types.
 */
enum class TrackingStatus(val value: String) {
    @FieldName("DONE")
    DONE("DONE"),

    @FieldName("EXPIRED")
    EXPIRED("EXPIRED"),

    @FieldName("NORMAL")
    NORMAL("NORMAL")
}
