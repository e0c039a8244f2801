/*
 * Holds one contrast value and moves it between a map, a JSON object and a parcel; JSON input is
 * first turned into a map, and toJson emits the same key that the map constructor reads back.
 */
package io.gallero.imagefilters

import android.os.Parcelable
import jsonmapping.JsonMapper
import kotlinx.parcelize.Parcelize
import json.JsonObject

/**
 * Adjusts input image contrast. */
@Parcelize
data class ContrastFilter(
    var contrast: Double = 0.0
) : ParametricFilter(), Parcelable {
    override val _type: String = "ContrastFilter"
    override fun clone() = ContrastFilter(contrast)

    /**
     * An absent key falls back to 0.0, and a Number such as Int 2 is widened to 2.0.
     */
    constructor(source: Map<String, Any>) :
        this(
            if (source.containsKey("contrast")) (source["contrast"] as Number).toDouble() else 0.0
        )

    constructor(json: JsonObject) : this(JsonMapper.toMap(json))

    override fun toJson(): JsonObject {
        val obj = JsonObject()
        obj.putValue("_type", _type)
        obj.putDouble("contrast", contrast)
        return obj
    }

    companion object {
        @JvmStatic
        fun default() = ContrastFilter(
            contrast = 0.0
        )
    }
}
