/*
 * Turns the generic document entities into org.json objects: each toJson builds a JSONObject and
 * nests the toJson output of its parts. A GenericDocument writes its type, fields and children,
 * and a Field writes its type, value, polygon points and status. Nulls are written as
 * JSONObject.NULL, except a null commonType, which becomes "NONE", so the readers in FieldJson and
 * FieldTypeJson can map them back.
 */
package io.gallero.genericdocument.entity

import android.graphics.PointF
import org.json.JSONArray
import org.json.JSONObject

fun ValidationStatus.toJson() = name.uppercase()

fun CommonFieldType.toJson() = name

fun OcrResult.toJson() = JSONObject().apply {
    put("text", text)
    put("confidence", confidence)
}

fun Field.Type.toJson() = JSONObject().apply {
    put("name", name)
    put("fullName", fullName)
    put("normalizedName", normalizedName)
    put("commonType", commonType?.toJson() ?: "NONE")
    put("listIndex", listIndex ?: JSONObject.NULL)
}

fun Field.toJson() = JSONObject().apply {
    put("type", type.toJson())
    put("value", value?.toJson() ?: JSONObject.NULL)
    put("polygonInRoot", JSONArray().apply {
        polygonInRoot.forEach {
            put(it.toJson())
        }
    })
    put("validationStatus", validationStatus?.toJson() ?: JSONObject.NULL)
}

fun GenericDocument.Type.toJson() = JSONObject().apply {
    put("name", name)
    put("fullName", fullName)
    put("normalizedName", normalizedName)
    put("listIndex", listIndex ?: JSONObject.NULL)
}

fun GenericDocument.toJson(): JSONObject = JSONObject().apply {
    put("type", type.toJson())
    put("fields", JSONArray().apply {
        fields.forEach {
            put(it.toJson())
        }
    })
    put("children", JSONArray().apply {
        children.forEach {
            // This call recurses, so the output nests as deeply as the document tree.
            put(it.toJson())
        }
    })
    put("confidence", confidence)
    put("confidenceWeight", confidenceWeight)
}

fun PointF.toJson() = JSONObject().apply {
    put("x", x.toDouble())
    put("y", y.toDouble())
}
