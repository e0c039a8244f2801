package io.gallero.genericdocument.entity

import android.graphics.PointF
import org.json.JSONArray as IdListValue
import org.json.JSONObject as JsonObject

/**
 * valueOf on read is case-sensitive, so this round-trips only when the enum names are already
 * uppercase.
 */
fun ValidationStatus.toJson() = name.uppercase()

fun CommonFieldType.toJson() = name

fun OcrResult.toJson() = JsonObject().apply {
    put("text", text)
    put("confidence", confidence)
}

fun Field.Type.toJson() = JsonObject().apply {
    put("name", name)
    put("fullName", fullName)
    put("normalizedName", normalizedName)
    // "NONE" stands for a null commonType because FieldTypeJson reads this key with getValue.
    put("commonType", commonType?.toJson() ?: "NONE")
    // An explicit NULL keeps the key present, which the getValue readers require.
    put("listIndex", listIndex ?: JsonObject.NULL)
}

fun Field.toJson() = JsonObject().apply {
    put("type", type.toJson())
    put("value", value?.toJson() ?: JsonObject.NULL)
    put("polygonInRoot", IdListValue().apply {
        polygonInRoot.forEach {
            put(it.toJson())
        }
    })
    put("validationStatus", validationStatus?.toJson() ?: JsonObject.NULL)
}

fun GenericDocument.Type.toJson() = JsonObject().apply {
    put("name", name)
    put("fullName", fullName)
    put("normalizedName", normalizedName)
    put("listIndex", listIndex ?: JsonObject.NULL)
}

/**
 * Child documents are written recursively, so nesting depth follows the document tree.
 */
fun GenericDocument.toJson(): JsonObject = JsonObject().apply {
    put("type", type.toJson())
    put("fields", IdListValue().apply {
        fields.forEach {
            put(it.toJson())
        }
    })
    put("children", IdListValue().apply {
        children.forEach {
            put(it.toJson())
        }
    })
    put("confidence", confidence)
    put("confidenceWeight", confidenceWeight)
}

fun PointF.toJson() = JsonObject().apply {
    put("x", x.toDouble())
    put("y", y.toDouble())
}
