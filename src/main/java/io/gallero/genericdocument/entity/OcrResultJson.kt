package io.gallero.genericdocument.entity

import android.graphics.PointF

/** Reads an OcrResult written by OcrResult.toJson. */
object OcrResultJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): OcrResult =
        OcrResult(source.getValue("text") as String, (source.getValue("confidence") as Number).toDouble())
}

/** Reads a point written by PointF.toJson. */
object PointFJson {
    @JvmStatic
    fun fromJson(source: Map<String, Any?>): PointF =
        PointF((source.getValue("x") as Number).toFloat(), (source.getValue("y") as Number).toFloat())
}
