/*
 * Drives the phone-verification screen under Robolectric against the local server in two flows:
 * onboarding, where a signed-in user confirms a number from the phone-number screen, and a sign-in
 * with a second factor, where the login screen starts verification itself. Each test first types a
 * six-digit code that differs from the one the server recorded for the account and checks that the
 * screen stays open. It then advances the main looper's clock, types the recorded code and checks
 * that the screen ends with RESULT_OK. settle() runs between steps so that results posted back to
 * the main thread are handled before each assertion.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** The SMS codes of onboarding and of a sign-in with a second factor: a wrong code is refused, the code the phone got is taken. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class VerifyPhoneActivityTest {

    /**
     * Idles the main looper 100 times with a 20 ms sleep between rounds, about two seconds in all;
     * it stops when the count runs out, not when the screen is ready.
     */
    private fun settle() = repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheSentCodeVerifiesTheNumber() {
        Device.prepare()
        app.state.ResendTimer.reset() // no code was asked for in the last minute (the timer's deadline outlives a test)
        Robolectric.buildActivity(KlaraLoginActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.et_username)!!.setText(LocalServer.SEED_EMAIL)
            findViewById<EditText>(R.id.et_password)!!.setText(LocalServer.SEED_PASSWORD)
            Device.tap(findViewById<View>(R.id.tv_signin)!!)
        }
        // The sign-in must finish first, because the verify screen built below asks the server to
        // send a code to the signed-in account, and smsCode later looks that code up by the seed
        // email.
        settle()

        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val phone = Robolectric.buildActivity(LoginPhoneNumber::class.java, Intent(app, LoginPhoneNumber::class.java)
            .putExtra("key_mobile_no", "+41791112233")).setup().get()
        Screenshots.save(phone, "start-LoginPhoneNumber")
        Device.tap(phone.findViewById<View>(R.id.btn_done)!!)
        // Reads the intent the phone-number screen passed to startActivity, so the verify screen
        // is built from exactly what the app sent, including the number checked next.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("+41791112233", intent.getStringExtra("key_mobile_no"))
        val screen = Robolectric.buildActivity(VerifyPhoneActivity::class.java, intent).setup().get()
        settle()
        Screenshots.save(screen, "start-VerifyPhoneActivity")
        // smsCode returns what the server recorded as sent to that account, or null if the screen
        // never asked for a code; the null case fails the next assertion.
        val code = Device.server.smsCode(LocalServer.SEED_EMAIL)
        assertNotNull("the screen asks the server to send a code", code)

        Device.tap(screen.findViewById<View>(R.id.ll_otp_view)!!) // the code boxes take the typing
        // Tapping the boxes has to move focus to the hidden field, because that field is where the
        // test types the code.
        assertTrue(screen.findViewById<EditText>(R.id.et_otp_hidden)!!.hasFocus())
        screen.findViewById<EditText>(R.id.et_otp_hidden)!!.setText(if (code == "000000") "111111" else "000000") // the sixth digit sends it
        settle()
        // A refused code leaves the screen open, so finishing here would mean the wrong code was
        // accepted.
        assertFalse(screen.isFinishing)
        // a person types the right code later than the client's 500 ms repeated-call window
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        screen.findViewById<EditText>(R.id.et_otp_hidden)!!.setText(code)
        settle()
        // Two more seconds of looper time let posts delayed after a successful check run, so the
        // finish and the result are set before they are asserted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aTwoFactorSignInRefusesAWrongCodeAndGoesOnWithTheSentOne() {
        Device.prepare()
        app.state.ResendTimer.reset()
        val email = "zora.zweifach@example.test"
        // A fresh account with the second factor switched on, so signing in has to stop at the SMS
        // step instead of going straight in.
        Device.server.addAccount(email, "Second-2024", "Zora", "Zweifach")
        Device.server.enableTwoFactor(email)
        val login = Robolectric.buildActivity(KlaraLoginActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.et_username)!!.setText(email)
            findViewById<EditText>(R.id.et_password)!!.setText("Second-2024")
            Device.tap(findViewById<View>(R.id.tv_signin)!!)
        }
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The login screen starts verification for a result, carrying the flag checked next; the
        // same intent is later passed back through receiveResult.
        val intent = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals("tag_2fa_verify", intent.getStringExtra("key_action_flag"))
        val screen = Robolectric.buildActivity(VerifyPhoneActivity::class.java, intent).setup().get()
        Screenshots.save(screen, "start-VerifyPhoneActivity-2fa")
        val code = Device.server.smsCode(email)
        assertNotNull("signing in sends a code", code)

        screen.findViewById<EditText>(R.id.et_otp_hidden)!!.setText(if (code == "000000") "111111" else "000000") // the sixth digit sends it
        settle()
        // The refusal shows up as the invalid-code text in the error label, not only as a screen
        // that stays open.
        assertEquals(screen.getString(R.string.errorInvalidTotpCode), screen.findViewById<android.widget.TextView>(R.id.tvErrorLabel)!!.text.toString())
        assertFalse(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        screen.findViewById<EditText>(R.id.et_otp_hidden)!!.setText(code)
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Hands the verify screen's result code and intent back to the login screen as a returning
        // activity would; the login then goes on to onboarding and stores the email in
        // SecurePreferences2.
        shadowOf(login).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(UserOnBoardingActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(email, app.prefs.SecurePreferences2.getUserEmail())
    }
}
