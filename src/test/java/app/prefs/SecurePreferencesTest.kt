/*
 * Checks that values written through SecurePreferences can be read back by opening the same file
 * again with EncryptedSharedPreferences and the default master key. It also checks that neither
 * the value nor the key name appears in the file's raw XML. The reopened store is a separate
 * instance, so it reads the stored file just as a later process would.
 */
package app.prefs

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** What the app stores survives a restart and lies on disk encrypted under the keystore's master key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecurePreferencesTest {

    @Test
    fun storedValuesAreReadBackAfterARestartAndAreNotPlainOnDisk() {
        SecurePreferences.initialize(RuntimeEnvironment.getApplication())
        SecurePreferences.setQrToken("qr-token-4711")
        SecurePreferences.setOnboardingCompleted(true)
        // the context of the first initialize holds the file (later calls keep it)
        val context = SecurePreferences::class.java.getDeclaredField("appContext")
            .apply { isAccessible = true }.get(SecurePreferences) as Context

        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        // The file name, the key alias and both schemes must match what SecurePreferences uses, or
        // the entries would not decrypt.
        val reopened = EncryptedSharedPreferences.create(
            context, "permanent_preference", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        assertEquals("qr-token-4711", reopened.getString("qrToken", null))
        assertEquals(true, reopened.getBoolean("is_onBoarding_completed", false))

        // The raw XML under the app's data directory. Key names are encrypted with AES256-SIV and
        // values with AES256-GCM, so neither string appears in plain text.
        val file = File(context.dataDir, "shared_prefs/permanent_preference.xml").readText()
        assertFalse(file.contains("qr-token-4711"))
        assertFalse(file.contains("qrToken"))
    }
}
