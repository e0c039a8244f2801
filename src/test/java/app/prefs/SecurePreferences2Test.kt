package app.prefs

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The session values the screens keep across starts, in the encrypted file, and logout clearing them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurePreferences2Test {
    @Test
    fun valuesRoundTripAndClearAllResetsThem() {
        SecurePreferences2.initialize(RuntimeEnvironment.getApplication())
        SecurePreferences2.tenantId = "tenant-7"
        SecurePreferences2.isLoggedIn = true
        SecurePreferences2.highlightLetterIds = arrayListOf("a", "b")

        assertEquals("tenant-7", SecurePreferences2.instance.getTenantId())
        assertTrue(SecurePreferences2.isLoggedIn())
        assertEquals(listOf("a", "b"), SecurePreferences2.getHighlightLetterIds())
        assertTrue(SecurePreferences2.isNotificationEnabled)

        SecurePreferences2.clearAll()
        assertEquals("", SecurePreferences2.tenantId)
        assertFalse(SecurePreferences2.isLoggedIn)
        assertTrue(SecurePreferences2.highlightLetterIds.isEmpty())
    }
}
