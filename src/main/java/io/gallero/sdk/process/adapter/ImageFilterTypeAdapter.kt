package io.gallero.sdk.process.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.gallero.sdk.process.ImageFilterType

/** Writes a filter by its name for the core processor's JSON commands. */
class ImageFilterTypeAdapter : TypeAdapter<ImageFilterType>() {
    override fun write(out: JsonWriter, value: ImageFilterType) {
        out.value(value.name)
    }

    override fun read(reader: JsonReader): ImageFilterType = ImageFilterType.valueOf(reader.nextString())
}
