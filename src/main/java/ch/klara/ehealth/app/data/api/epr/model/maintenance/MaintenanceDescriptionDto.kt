package ch.klara.ehealth.app.data.api.epr.model.maintenance

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Holds one optional text per language; any of them may be null.
 */
data class MaintenanceDescriptionDto(
    @JsonName("de")
    var de: String? = null,
    @JsonName("fr")
    var fr: String? = null,
    @JsonName("it")
    var it: String? = null,
    @JsonName("en")
    var en: String? = null,
) : Serializable
