package ch.klara.epost_dev

import android.preference.PreferenceManager
import app.state.AppState
import ch.klara.epost_dev.activities.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.AppManager

/** Application.onCreate as the manifest starts it: preferences, startup, the scanner licence, the network helper. */
@RunWith(RobolectricTestRunner::class)
class ApplicationTest {
    @Test
    fun startsWithoutAStoredLicenceKeyAndLeavesTheScannerUninitialised() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Application)
        assertTrue(AppState.userAgent.startsWith("ePost/1.20.1(51) (Android/API-"))
        assertTrue(AppManager.networkHelper.isNetworkAvailable())
        // no key stored: initGalleroLicense skips the SDK, which would have taken the key
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("GALLERO_SDK_LICENSE_KEY"))
        (app as Application).initGalleroLicense()
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(app).getString("GALLERO_SDK_LICENSE_KEY", null))
    }
}
