/*
 * Rebuilds a Field.Type from the map form of the JSON that Field.Type.toJson writes; getValue
 * throws when any of the five keys is missing, and the cast throws on a wrongly typed value.
 */
package io.gallero.genericdocument.entity

import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * The string "NONE" maps back to a null commonType, and a JSONObject.NULL listIndex maps back to
 * null.
 */
object FieldTypeJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): Field.Type = Field.Type(
        name = source.getValue("name") as String,
        fullName = source.getValue("fullName") as String,
        normalizedName = source.getValue("normalizedName") as String,
        commonType = if (source.getValue("commonType") != "NONE") CommonFieldType.valueOf(source.getValue("commonType") as String) else null,
        listIndex = if (source.getValue("listIndex") != JSONObject.NULL) (source.getValue("listIndex") as Number).toInt() else null
    )
}
