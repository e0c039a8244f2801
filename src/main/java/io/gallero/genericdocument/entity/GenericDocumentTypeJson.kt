package io.gallero.genericdocument.entity

import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * All four keys must be present. A JSONObject.NULL listIndex becomes null, and any other Number is
 * converted with toInt.
 */
object GenericDocumentTypeJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): GenericDocument.Type = GenericDocument.Type(
        name = source.getValue("name") as String,
        fullName = source.getValue("fullName") as String,
        normalizedName = source.getValue("normalizedName") as String,
        listIndex = if (source.getValue("listIndex") != JSONObject.NULL) (source.getValue("listIndex") as Number).toInt() else null
    )
}
