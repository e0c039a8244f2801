package io.gallero.sdk.util

import android.content.Context
import java.io.IOException
import java.io.Reader

/** Opens a screen's JSON defaults from the app's assets; without a context there is nothing to open. */
@Throws(IOException::class)
fun getJsonReader(context: Context?, assetFileName: String): Reader =
    (context ?: throw IOException("Gallero SDK has no context to read $assetFileName")).assets.open(assetFileName).bufferedReader()

/**
 * Writes the caller's values into the default map (as parsed by Gson, which gives mutable maps);
 * where both hold an object, its fields are merged the same way.
 */
@Suppress("UNCHECKED_CAST")
fun updateParameters(newParams: Map<*, *>, defaultParams: Map<String, Any?>) {
    val target = defaultParams as MutableMap<String, Any?>
    newParams.forEach { (key, value) ->
        val name = key as? String ?: return@forEach
        val current = target[name]
        if (value is Map<*, *> && current is Map<*, *>) updateParameters(value, current as Map<String, Any?>)
        else target[name] = value
    }
}
