package io.gallero.genericdocument.entity

import org.json.JSONObject as JsonObject
import kotlin.jvm.JvmStatic

/**
 * All four keys must be present. A JsonObject.NULL listIndex becomes null, and any other Number is
 * converted with toInt.
 */
object GenericDocumentTypeJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): GenericDocument.Type = GenericDocument.Type(
        name = source.getValue("name") as String,
        fullName = source.getValue("fullName") as String,
        normalizedName = source.getValue("normalizedName") as String,
        listIndex = if (source.getValue("listIndex") != JsonObject.NULL) (source.getValue("listIndex") as Number).toInt() else null
    )
}
