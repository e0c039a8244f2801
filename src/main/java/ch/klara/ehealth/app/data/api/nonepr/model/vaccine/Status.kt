package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Each constant's FieldName and value repeat its own name, spelled exactly as declared.
 */
enum class Status(val value: String) {
    @FieldName("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),

    @FieldName("COMPLETED")
    COMPLETED("COMPLETED"),

    @FieldName("OPTIONAL")
    OPTIONAL("OPTIONAL"),

    @FieldName("RECOMENDED")
    RECOMENDED("RECOMENDED"),

    @FieldName("EXPIRED")
    EXPIRED("EXPIRED")
}
