package io.gallero.genericdocument.entity

import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * Reads a Field written by Field.toJson. "type", "value" and "validationStatus" must be present,
 * and getValue throws if one is missing. A JSONObject.NULL value becomes null, and a missing
 * "polygonInRoot" becomes an empty list.
 */
object FieldJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): Field = Field(
        type = FieldTypeJson.fromJson(source.getValue("type") as Map<String, Any?>),
        value = if (source.getValue("value") != JSONObject.NULL)
            OcrResultJson.fromJson(source.getValue("value") as Map<String, Any?>) else null,
        null,
        polygonInRoot = if (source.containsKey("polygonInRoot"))
            (source["polygonInRoot"] as List<Any?>).map { PointFJson.fromJson(it as Map<String, Any?>) }.toList() else listOf(),
        validationStatus = if (source.getValue("validationStatus") != JSONObject.NULL) ValidationStatus.valueOf(source.getValue("validationStatus") as String) else null,
    )
}
