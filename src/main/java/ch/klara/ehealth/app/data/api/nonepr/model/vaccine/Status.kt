package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import serialization.FieldName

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
