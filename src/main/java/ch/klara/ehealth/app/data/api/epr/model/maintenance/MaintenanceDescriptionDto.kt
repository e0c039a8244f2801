/*
 * Holds a maintenance description as four optional translations, keyed de, fr, it and en, each
 * left null when its key is absent.
 */
package ch.klara.ehealth.app.data.api.epr.model.maintenance

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class MaintenanceDescriptionDto(
    @SerializedName("de")
    var de: String? = null,
    @SerializedName("fr")
    var fr: String? = null,
    @SerializedName("it")
    var it: String? = null,
    @SerializedName("en")
    var en: String? = null,
) : Serializable
