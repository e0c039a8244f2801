/*
 * Stores three fractional tuning values for a grayscale filter and moves them between a map, JSON
 * and Parcel form. Each key is read on its own, so a partial map keeps the defaults for the keys
 * it lacks.
 */
package io.gallero.imagefilters

import jsonutil.JsonMapper
import kotlinx.parcelize.Parcelize
import json.JsonObject

@Parcelize
data class GrayscaleFilter(
    var borderWidthFraction: Double = 0.06,
    var blackOutliersFraction: Double = 0.0,
    var whiteOutliersFraction: Double = 0.02,
) : ParametricFilter() {

    override val _type: String = "GrayscaleFilter"

    override fun clone(): GrayscaleFilter {
        return GrayscaleFilter(
            borderWidthFraction,
            blackOutliersFraction,
            whiteOutliersFraction
        )
    }

    /**
     * Each value is cast to Number and then widened, so an integer 0 in the map becomes 0.0, while
     * a non-numeric value throws.
     */
    constructor(source: Map<String, Any>) : this(
        borderWidthFraction = if (source.containsKey("borderWidthFraction")) (source["borderWidthFraction"] as Number).toDouble() else 0.06,
        blackOutliersFraction = if (source.containsKey("blackOutliersFraction")) (source["blackOutliersFraction"] as Number).toDouble() else 0.0,
        whiteOutliersFraction = if (source.containsKey("whiteOutliersFraction")) (source["whiteOutliersFraction"] as Number).toDouble() else 0.02
    )

    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.put("_type", "GrayscaleFilter")
        json.put("borderWidthFraction", this.borderWidthFraction)
        json.put("blackOutliersFraction", this.blackOutliersFraction)
        json.put("whiteOutliersFraction", this.whiteOutliersFraction)
        return json
    }

    constructor(json: JsonObject) : this(JsonMapper.toMap(json))

    companion object {
        @JvmStatic
        fun default(): GrayscaleFilter {
            // Repeats the primary constructor defaults, which the map constructor also repeats, so
            // a default changed in one place must be changed in all three.
            return GrayscaleFilter(0.06, 0.0, 0.02)
        }
    }
}
