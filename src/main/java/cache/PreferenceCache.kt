package cache

/** Key-value store behind the eHealth session (LocalCacheImpl keeps it in encrypted preferences). */
interface PreferenceCache {
    fun contains(key: String): Boolean
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getString(key: String, defaultValue: String?): String?
    fun putBoolean(key: String, value: Boolean)
    fun putString(key: String, value: String?)
    fun clearAll()
}
