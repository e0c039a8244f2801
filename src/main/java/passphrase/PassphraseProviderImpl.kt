package passphrase

import android.content.Context
import android.util.Base64
import ch.klara.ehealth.core.data.LocalCacheImpl
import java.security.SecureRandom

/**
 * The non-EPR database key: made once at random on the device and kept in encrypted preferences
 * (keystore-backed), so the database file opens only on this installation.
 */
class PassphraseProviderImpl(private val context: Context) : PassphraseProvider {
    override fun getPassphrase(): String {
        val preferences = LocalCacheImpl.getSharedPreferences(context, "secure-nonepr-key")
        preferences.getString(KEY, null)?.let { return it }
        val passphrase = Base64.encodeToString(ByteArray(32).also(SecureRandom()::nextBytes), Base64.NO_WRAP)
        preferences.edit().putString(KEY, passphrase).commit()
        return passphrase
    }

    private companion object {
        const val KEY = "passphrase"
    }
}
