/*
 * Converts PointF to and from JSON for Gson: write emits both coordinates as doubles, and read
 * fills a new point one field at a time.
 */
package io.gallero.sdk.process.adapter

import android.graphics.PointF
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** Writes a PointF as {"x":..,"y":..} for the core processor's JSON commands. */
class PointFAdapter : TypeAdapter<PointF>() {
    override fun write(out: JsonWriter, value: PointF) {
        out.beginObject().name("x").value(value.x.toDouble()).name("y").value(value.y.toDouble()).endObject()
    }

    override fun read(reader: JsonReader): PointF {
        val point = PointF()
        reader.beginObject()
        while (reader.hasNext()) {
            // Fields may come in any order. Any name other than x is read as y, and a coordinate
            // that is absent stays 0.
            when (reader.nextName()) {
                "x" -> point.x = reader.nextDouble().toFloat()
                else -> point.y = reader.nextDouble().toFloat()
            }
        }
        reader.endObject()
        return point
    }
}
