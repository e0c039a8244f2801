/*
 * Represents a color document step with no settings: every constructor yields the same
 * parameterless instance, and toJson writes only the type tag that identifies it.
 */
package io.gallero.imagefilters

import android.os.Parcelable
import jsonmapping.JsonMapper
import kotlinx.parcelize.Parcelize
import json.JsonObject

/**
 * Color document filter. It has no parameters, so only its type is serialized. */
@Parcelize
class ColorDocumentFilter() : ParametricFilter(), Parcelable {
    override val _type: String = "ColorDocumentFilter"
    override fun clone() = ColorDocumentFilter()

    /**
     * The map's contents are ignored, so any map, even an empty one, builds the same filter.
     */
    constructor(source: Map<String, Any>) :
        this()

    constructor(json: JsonObject) : this(JsonMapper.toMap(json))

    override fun toJson(): JsonObject {
        val obj = JsonObject()
        obj.putValue("_type", _type)
        return obj
    }

    companion object {
        @JvmStatic
        fun default() = ColorDocumentFilter()
    }
}
