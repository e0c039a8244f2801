/*
 * Turns a maintenance notice that Gson reads from JSON into a MaintenanceModel, picking one
 * description by language and parsing start and end with one fixed timestamp pattern.
 */
package ch.klara.ehealth.app.data.api.epr.model.maintenance

import maintenance.MaintenanceModel

import java.io.Serializable

import java.util.Locale

import util.DateFormatter

import com.google.gson.annotations.SerializedName

data class MaintenanceResponseDto(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: MaintenanceDescriptionDto? = null,
    @SerializedName("start")
    var start: String? = null,
    @SerializedName("end")
    var end: String? = null,
) : Serializable {

    /**
     * Builds a new model on each call. A null description object gives a null text, and a null
     * start or end goes to the parser as an empty string.
     */
    fun toMaintenanceModel(): MaintenanceModel {
        return MaintenanceModel(
            name = name,
            // Description in the current app language, English for any other language
            description = when (Locale.getDefault().language) {
                "de" -> this.description?.de
                "fr" -> this.description?.fr
                "it" -> this.description?.it
                else -> this.description?.en
            },
            start = DateFormatter.parseLocalDateTime(start ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            end = DateFormatter.parseLocalDateTime(end ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
        )
    }
}
