/*
 * Wraps a single integer filter selector with the same clone, map and JSON conversions as the
 * other filters, defaulting to 0.
 */
package io.gallero.imagefilters

import jsonutil.JsonMapper
import kotlinx.parcelize.Parcelize
import json.JsonObject

@Parcelize
data class LegacyFilter(
    var filterType: Int = 0,
    ) : ParametricFilter() {

    override val _type: String = "LegacyFilter"

    override fun clone(): LegacyFilter {
        return LegacyFilter(
            filterType
        )
    }

    /**
     * toInt truncates toward zero, so 2.7 in the map yields filterType 2, and a missing key yields
     * 0.
     */
    constructor(source: Map<String, Any>) : this(
        filterType = if (source.containsKey("filterType")) (source["filterType"] as Number).toInt() else 0
    )

    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.put("_type", "LegacyFilter")
        json.put("filterType", this.filterType)
        return json
    }

    constructor(json: JsonObject) : this(JsonMapper.toMap(json))

    companion object {
        @JvmStatic
        fun default(): LegacyFilter {
            return LegacyFilter(0)
        }
    }
}
