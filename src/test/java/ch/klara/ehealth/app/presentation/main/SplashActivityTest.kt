/*
 * Drives the launch path end to end under Robolectric. The splash activity is built, the intent it
 * starts is replayed into a start-up activity, and the intent that start-up activity starts is
 * awaited and checked. Device.prepare runs before any activity is built.
 */
package ch.klara.ehealth.app.presentation.main

import android.content.Intent
import ch.klara.ehealth.app.presentation.onboarding.OnboardingActivity
import ch.klara.epost_dev.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** eHealth's launcher: the splash hands over to the start-up screen, which sends a signed-out user to sign-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun theSplashLeadsASignedOutUserToSignIn() {
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val startUp = shadowOf(splash).nextStartedActivity
        assertEquals(StartUpActivity::class.java.name, startUp.component!!.className)
        val home = Robolectric.buildActivity(StartUpActivity::class.java, startUp).setup().get()
        // The next intent may be recorded on the start-up activity's shadow or on the
        // application's shadow, so both are polled until either one yields an intent.
        val next: Intent = Device.await { shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
    }
}
