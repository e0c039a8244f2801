/*
 * Holds binarization settings and converts them between a map, a JSON object and a parcel. JSON
 * input is turned into a map first, and each key is checked on its own, so a partial map keeps the
 * defaults for the rest. Enum settings travel as strings, written by their toJson and read back by
 * fromJson.
 */
package io.gallero.imagefilters

import android.os.Parcelable
import jsonmapping.JsonMapper
import kotlinx.parcelize.Parcelize
import json.JsonObject

/**
 * Apply binarization filter to the image.**/
@Parcelize
data class CustomBinarizationFilter(
    var outputMode: OutputMode = OutputMode.BINARY,
    var denoise: Double = 0.5,
    var radius: Int = 32,
    var preset: BinarizationFilterPreset = BinarizationFilterPreset.PRESET_4
) : ParametricFilter(), Parcelable {
    override val _type: String = "CustomBinarizationFilter"
    override fun clone() = CustomBinarizationFilter(outputMode, denoise, radius, preset)

    /**
     * A radius given as a Double such as 12.7 is cut to 12 by toInt.
     */
    constructor(source: Map<String, Any>) :
        this(
            if (source.containsKey("outputMode")) OutputMode.fromJson(source["outputMode"] as String) else OutputMode.BINARY,
            if (source.containsKey("denoise")) (source["denoise"] as Number).toDouble() else 0.5,
            if (source.containsKey("radius")) (source["radius"] as Number).toInt() else 32,
            if (source.containsKey("preset")) BinarizationFilterPreset.fromJson(source["preset"] as String) else BinarizationFilterPreset.PRESET_4
        )

    constructor(json: JsonObject) : this(JsonMapper.toMap(json))

    override fun toJson(): JsonObject {
        val obj = JsonObject()
        obj.putValue("_type", _type)
        obj.putValue("outputMode", outputMode.toJson())
        obj.putDouble("denoise", denoise)
        obj.putInt("radius", radius)
        obj.putValue("preset", preset.toJson())
        return obj
    }

    companion object {
        /**
         * Uses the same values as the primary constructor's defaults, so as a data class it equals
         * CustomBinarizationFilter().
         */
        @JvmStatic
        fun default() = CustomBinarizationFilter(
            outputMode = OutputMode.BINARY,
            denoise = 0.5,
            radius = 32,
            preset = BinarizationFilterPreset.PRESET_4
        )
    }
}
