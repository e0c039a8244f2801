package ch.klara.ehealth.app.di

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LocalServer

/** The start's forced-update gate: the backend refusing the app's API version asks for an update. */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    @Test
    fun unsupportedApiVersionForcesTheUpdate() {
        // androidx.startup's InitializationProvider (manifest) ran it as the process started
        val startup = androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(startup.isEagerlyInitialized(AppInitializer::class.java))
        val previous = System.getProperty("backend.url")
        val server = LocalServer.start()
        try {
            server.supportHealthApiVersions("2")
            System.setProperty("backend.url", server.baseUrl())
            AppInitializer().getMaintenanceStatus()
            val deadline = System.currentTimeMillis() + 10_000
            while (!AppInitializer.isUnsupportedAPIVersion && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertTrue(AppInitializer.isUnsupportedAPIVersion)
        } finally {
            server.stop()
            AppInitializer.isUnsupportedAPIVersion = false // a process-wide flag; the next tests start supported
            if (previous == null) System.clearProperty("backend.url") else System.setProperty("backend.url", previous)
        }
    }
}
