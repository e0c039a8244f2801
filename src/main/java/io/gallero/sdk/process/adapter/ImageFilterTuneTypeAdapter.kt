package io.gallero.sdk.process.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.gallero.sdk.process.ImageFilterTuneType

/** Writes a tune type by its core code for the core processor's JSON commands. */
class ImageFilterTuneTypeAdapter : TypeAdapter<ImageFilterTuneType>() {
    override fun write(out: JsonWriter, value: ImageFilterTuneType) {
        out.value(value.code)
    }

    override fun read(reader: JsonReader): ImageFilterTuneType {
        val code = reader.nextInt()
        return ImageFilterTuneType.values().first { it.code == code }
    }
}
