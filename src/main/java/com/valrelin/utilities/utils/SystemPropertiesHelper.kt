package com.valrelin.utilities.utils

/** Reads a system property (android.os.SystemProperties, not public API); the default when it can't be read. */
object SystemPropertiesHelper {
    fun get(key: String, default: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, default) as? String ?: default
    } catch (e: Exception) {
        default
    }
}
