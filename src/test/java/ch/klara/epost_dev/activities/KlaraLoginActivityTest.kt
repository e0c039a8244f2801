/*
 * Drives the e-mail sign-in screen through its real form against the local server and checks what
 * follows. The signIn helper prepares the device, builds the activity, fills both fields, taps the
 * sign-in view and then pumps the main looper for about two seconds, so that the server's reply
 * and the callbacks it posts have run. Each test then reads the next started activity, the latest
 * toast and the stored preferences. SecurePreferences2 keeps its values from one test to the next,
 * so the refusal test sets the signed-out state first.
 */
package ch.klara.epost_dev.activities

import android.os.Looper
import app.prefs.SecurePreferences2
import ch.klara.epost_dev.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServer

/** E-mail sign-in against the local server: refused when a field is empty or the password wrong. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class KlaraLoginActivityTest {

    /**
     * Returns after a fixed wait, not a condition, so callers assert on whatever state exists
     * about two seconds after the tap.
     */
    private fun signIn(email: String, password: String): KlaraLoginActivity {
        Device.prepare()
        val activity = Robolectric.buildActivity(KlaraLoginActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(ch.klara.epost.R.id.et_username)!!.setText(email)
        activity.findViewById<android.widget.EditText>(ch.klara.epost.R.id.et_password)!!.setText(password)
        Device.tap(activity.findViewById<android.view.View>(ch.klara.epost.R.id.tv_signin)!!)
        // 100 rounds of idling the main looper, each with a 20 ms sleep, give the background
        // sign-in call about 2 s to answer and its posted callbacks to run; a shorter loop can
        // leave the toast or the next activity unset.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun theSeedUserSignsInAndGoesOnToOnboarding() {
        val activity = signIn(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD)
        ch.klara.epost_dev.Screenshots.save(activity, "start-KlaraLoginActivity")
        // Robolectric's nextStartedActivity hands back the earliest start still recorded and
        // removes it from the record.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(UserOnBoardingActivity::class.java.name, next.component!!.className)
        assertEquals(LocalServer.SEED_EMAIL, SecurePreferences2.getUserEmail())
        assertFalse(SecurePreferences2.getTenantId().isNullOrEmpty())
        activity.finish()
    }

    @Test
    fun aWrongPasswordOrAnEmptyFieldIsRefused() {
        SecurePreferences2.setLoggedIn(false) // the store outlives a test; start signed out
        val activity = signIn(LocalServer.SEED_EMAIL, "wrong")
        assertEquals(activity.getString(ch.klara.epost.R.string.errorInvalidUserCredentials), ShadowToast.getTextOfLatestToast())
        // Null here means the refused attempt started no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(SecurePreferences2.isLoggedIn())

        // The activity from this call is not kept; the check relies only on the app-wide toast
        // record and the start record.
        signIn("", "anything")
        // The message is compared as a literal string, not as a resource.
        assertEquals("Please enter your e-mail address", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
