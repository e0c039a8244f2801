/*
 * Holds one output mode setting for a binarization filter and converts it between a map, JSON and
 * Parcel form, using BINARY whenever no mode is given.
 */
package io.gallero.imagefilters

import jsonutil.JsonMapper
import kotlinx.parcelize.Parcelize
import json.JsonObject

@Parcelize
data class GalleroBinarizationFilter(
    var outputMode: OutputMode = OutputMode.BINARY
) : ParametricFilter() {

    override val _type: String = "GalleroBinarizationFilter"

    override fun clone(): GalleroBinarizationFilter {
        return GalleroBinarizationFilter(
            outputMode
        )
    }

    /**
     * A missing key yields BINARY, but a value that is not a String fails the cast and throws
     * instead of defaulting.
     */
    constructor(source: Map<String, Any>) : this(
        outputMode = if (source.containsKey("outputMode")) OutputMode.fromJson(source["outputMode"] as String)
            else OutputMode.BINARY
    )

    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.put("_type", "GalleroBinarizationFilter")
        json.put("outputMode", this.outputMode.toJson())
        return json
    }

    constructor(json: JsonObject) : this(JsonMapper.toMap(json))

    companion object {
        @JvmStatic
        fun default(): GalleroBinarizationFilter {
            return GalleroBinarizationFilter(OutputMode.BINARY)
        }
    }
}
