/*
 * Serialises and deserialises objects of a given class through one shared Gson instance, with
 * extension-function forms of both.
 */
package app.security

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun <T> String.parseJsonString(clazz: Class<T>): T = fromJson(this, clazz)

    fun <T> toJson(t: T, clazz: Class<T>): String = gson.toJson(t, clazz)

    fun <T> T.toJsonAny(clazz: Class<T>): String = toJson(this, clazz)
}
