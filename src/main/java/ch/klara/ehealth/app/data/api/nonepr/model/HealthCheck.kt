/*
 * Holds one Gson-mapped health check measurement and converts it into a LaboratoryResultModel.
 */
package ch.klara.ehealth.app.data.api.nonepr.model

import medata.LaboratoryResultModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class HealthCheck (
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("unit")
    var unit: String? = null,
) : Serializable {
    /**
     * A null name, value or unit becomes an empty string. Value feeds result, date passes through
     * even when null, and version is always 0.
     */
    fun toLaboratoryResultModel(): LaboratoryResultModel {
        return LaboratoryResultModel(
            name = name ?: "",
            result = value ?: "",
            measurementUnit = unit ?: "",
            version = 0,
            date = date
        )
    }
}
