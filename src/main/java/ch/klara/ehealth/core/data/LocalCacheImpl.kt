/*
 * Implements PreferenceCache over a given SharedPreferences and adds get and put, which store any
 * object as a Gson JSON string under a key. The companion builds an encrypted preferences file,
 * its keys encrypted with AES256-SIV and its values with AES256-GCM, under a master key from the
 * Android Keystore. That file can be passed to the constructor.
 */
package ch.klara.ehealth.core.data

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.google.gson.Gson

import cache.PreferenceCache

class LocalCacheImpl(
    private val sharedPreferences: SharedPreferences
) : PreferenceCache {

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        // apply updates memory at once and writes to disk in the background without reporting
        // failure; every writer here uses it.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun clearAll() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Reads a string written by put; only an absent key yields defaultValue. Malformed JSON makes
     * Gson throw, and nothing here catches it.
     */
    fun <T> get(key: String, classOfT: Class<T>, defaultValue: T?): T? {
        return when (val cachedValue = sharedPreferences.getString(key, null)) {
            null -> defaultValue
            else -> Gson().fromJson(cachedValue, classOfT)
        }
    }

    /**
     * put(key, null) stores Gson's string null, which get parses back to null instead of returning
     * defaultValue.
     */
    fun <T> put(key: String, value: T) {
        val json = Gson().toJson(value)
        sharedPreferences.edit().putString(key, json).apply()
    }

    companion object {
        fun getSharedPreferences(context: Context, name: String): SharedPreferences {
            // getOrCreate reuses the same Keystore alias on later calls, so the file stays
            // readable across launches.
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            val preferences = EncryptedSharedPreferences.create(
                name,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            return preferences
        }
    }
}
