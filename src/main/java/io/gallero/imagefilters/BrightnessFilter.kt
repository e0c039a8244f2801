/*
 * Holds one brightness value and moves it between a map, a JSON object and a parcel; the JSON
 * constructor goes through the map constructor, which reads the same key that toJson writes.
 */
package io.gallero.imagefilters

import android.os.Parcelable
import jsonmapping.JsonMapper
import kotlinx.parcelize.Parcelize
import json.JsonObject

/**
 * Adjusts input image brightness. */
@Parcelize
data class BrightnessFilter(
    var brightness: Double = 0.0
) : ParametricFilter(), Parcelable {
    override val _type: String = "BrightnessFilter"
    override fun clone() = BrightnessFilter(brightness)

    /**
     * A missing key gives 0.0, and a present value must be a Number, so an Int 1 becomes 1.0.
     */
    constructor(source: Map<String, Any>) :
        this(
            if (source.containsKey("brightness")) (source["brightness"] as Number).toDouble() else 0.0
        )

    constructor(json: JsonObject) : this(JsonMapper.toMap(json))

    override fun toJson(): JsonObject {
        val obj = JsonObject()
        obj.putValue("_type", _type)
        obj.putDouble("brightness", brightness)
        return obj
    }

    companion object {
        @JvmStatic
        fun default() = BrightnessFilter(
            brightness = 0.0
        )
    }
}
