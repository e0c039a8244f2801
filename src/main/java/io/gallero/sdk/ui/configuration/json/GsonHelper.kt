/*
 * Builds the Gson instance for reading the JSON configuration, with one added deserializer that
 * turns a string element into a JsonColor.
 */
package io.gallero.sdk.ui.configuration.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object GsonHelper {
    fun prepareGson(): Gson {
        return GsonBuilder()
            .apply {
                // Colors are read from plain hex strings.
                registerTypeAdapter(JsonColor::class.java, object : JsonDeserializer<JsonColor> {
                    // Wraps the string as it stands without checking it, so a malformed hex string
                    // only fails later, when JsonColor.toSdk parses it.
                    override fun deserialize(
                        json: JsonElement?,
                        typeOfT: Type?,
                        context: JsonDeserializationContext?
                    ): JsonColor? = json?.asString?.let(::JsonColor)
                })
            }
            .create()
    }
}
