/*
 * Starts the app through Device the way the launcher does, twice. A normal start checks that the
 * splash logo is visible and shown. A start with a non-store install source checks that the splash
 * screen opens its not-from-store sheet and starts no other activity.
 */
package ch.klara.epost_dev

import android.view.View
import android.widget.ImageView
import ch.klara.epost.R
import androidx.fragment.app.DialogFragment
import ch.klara.epost_dev.activities.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The start: the manifest's launcher intent opens the splash screen, which shows its logo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launcherIntentOpensTheSplashScreenAndShowsItsLogo() {
        Device.prepare()
        val intent = Device.launchIntent()
        // The launcher intent must resolve to SplashScreen before it is started.
        assertEquals(SplashScreen::class.java.name, intent.component!!.className)
        val activity = Device.start(intent).get()
        // The !! fails the test if the splash layout has no view with this id.
        val logo = activity.findViewById<ImageView>(R.id.imageView)!!
        assertEquals(View.VISIBLE, logo.visibility)
        assertTrue(logo.isShown)
    }

    @Test
    fun anAppNotInstalledFromTheStoreStopsAtTheNotFromStoreSheet() {
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        // Sets a non-store package name as the app's installing source before the splash screen
        // starts.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, "com.example.sideload")
        val activity = Device.start(Device.launchIntent()).get() as SplashScreen
        // Advances three seconds of main-looper time, so the splash's delayed work runs and the
        // sheet is added.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // The sheet is found by its fragment tag; a missing sheet makes the cast throw.
        val sheet = activity.supportFragmentManager.findFragmentByTag("msgForRootedDeviceAndEmulatorBSF") as DialogFragment
        Screenshots.save(sheet.dialog!!.window!!, "start-NotFromStoreSheet")
        // No activity was started after the splash, so the flow stopped at the sheet.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
