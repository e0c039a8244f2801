package ch.klara.epost_dev.activities

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.utilities.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServer

/** Issue 5 from the launcher against the local server: first start, update check, registration, onboarding, landing, return, push, a shared PDF. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper and its clock until the app opens a screen; that screen's intent. */
    private fun next(): Intent {
        repeat(500) {
            shadowOf(app).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        error("no screen was opened")
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun splashThen(intent: Intent = Device.launchIntent()): Intent {
        Device.start(intent)
        return next()
    }

    /** E-mail sign-in of the seed user; returns what the login screen opens next (onboarding). */
    private fun signIn(): Intent {
        open(KlaraLoginActivity::class.java).apply {
            findViewById<EditText>(R.id.et_username)!!.setText(LocalServer.SEED_EMAIL)
            findViewById<EditText>(R.id.et_password)!!.setText(LocalServer.SEED_PASSWORD)
            findViewById<View>(R.id.tv_signin)!!.performClick()
        }
        return next()
    }

    @Test
    fun firstStartShowsTheFourIntroPagesThenTheLoginOptions() {
        Device.prepare()
        SecurePreferences.setOnboardingCompleted(false)
        val intro = open(IntroductionActivity::class.java, splashThen())
        repeat(4) { intro.findViewById<View>(R.id.onboardBtnNext)!!.performClick() }
        assertEquals(LoginOptionActivity::class.java.name, next().component!!.className)
        assertTrue(SecurePreferences.isOnboardingCompleted())
    }

    @Test
    fun aForcedReleaseOpensTheForceUpdateScreen() {
        Device.prepare()
        AppState.setPaused(false)
        Device.server.publishRelease("epost.android", 52, true)
        try {
            open(LoginOptionActivity::class.java)
            assertEquals(ForceUpdateActivity::class.java.name, next().component!!.className)
        } finally {
            Device.server.publishRelease("epost.android", 51, false)
        }
    }

    @Test
    fun aNewUserRegistersAndGoesOnToTheLogin() {
        Device.prepare()
        val register = open(RegisterActivity::class.java)
        mapOf(R.id.etFirstName to "Beat", R.id.etLastName to "Keller", R.id.etEmail to "beat.keller@example.test", R.id.etPassword to "Secret-2024")
            .forEach { (id, text) -> register.findViewById<EditText>(id)!!.setText(text) }
        register.findViewById<CheckBox>(R.id.tAndCCheckbox)!!.isChecked = true
        register.findViewById<View>(R.id.tv_register)!!.performClick()
        val success = next()
        assertEquals(RegisterSuccessActivity::class.java.name, success.component!!.className)
        assertEquals("beat.keller@example.test", success.getStringExtra("email"))
        open(RegisterSuccessActivity::class.java, success).findViewById<View>(R.id.tv_login)!!.performClick()
        assertEquals(KlaraLoginActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun onboardingOfTheSignedInUserEndsOnTheLandingScreen() {
        Device.prepare()
        SecurePreferences2.setTouchIdEnabled(false)
        val onboarding = open(UserOnBoardingActivity::class.java, signIn())
        val touchId = next()
        assertEquals(TouchIDApprovalActivity::class.java.name, touchId.component!!.className)
        shadowOf(onboarding).receiveResult(touchId, Activity.RESULT_CANCELED, null)
        assertEquals(AppLandingActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun aLetterNotificationOfTheOwnTenantLandsOnTheLetterBox() {
        Device.prepare()
        signIn()
        SecurePreferences.setQrToken("")
        open(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java).putExtra("notification_from", "letter")
            .putExtra("notification_tenant_id", SecurePreferences2.getTenantId()).putExtra("notification_letter_id", "L7"))
        val target = next()
        assertEquals(LetterBoxActivity::class.java.name, target.component!!.className)
        assertEquals("L7", target.getStringExtra("notification_letter_id"))
    }

    @Test
    fun aReturningUserStartsOnTheLoginOptionsAndSignsOutToTheStart() {
        Device.prepare()
        signIn()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("fcm-of-this-phone")
        SecurePreferences.setOnboardingCompleted(true)
        SecurePreferences2.setAppLaunchedBefore(true)
        assertEquals(1, splashThen().getIntExtra("key_from", 0))
        open(UserMenuActivity::class.java).findViewById<View>(R.id.item_logout)!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(SplashScreen::class.java.name, next().component!!.className)
        assertFalse(SecurePreferences2.isLoggedIn())
    }

    @Test
    fun aTappedLetterNotificationReachesTheLoginOptionsWithItsLetter() {
        Device.prepare()
        SecurePreferences.setOnboardingCompleted(true)
        SecurePreferences2.setAppLaunchedBefore(true)
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("app").addData("type", "letter").addData("tenantId", "T1").addData("letterId", "L9").build())
        val tap = shadowOf(app.getSystemService(NotificationManager::class.java)!!.activeNotifications.last().notification.contentIntent).savedIntent
        val options = splashThen(tap)
        assertEquals("letter", options.getStringExtra("notification_from"))
        assertEquals("L9", options.getStringExtra("notification_letter_id"))
    }

    @Test
    fun aSharedPdfReachesTheLoginOptionsAsAFile() {
        Device.prepare()
        SecurePreferences.setOnboardingCompleted(true)
        SecurePreferences2.setAppLaunchedBefore(true)
        val pdf = File(app.cacheDir, "invoice.pdf").apply { writeBytes("%PDF-1.4 shared".toByteArray()) }
        val share = Device.launchIntent().setAction(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
        val options = splashThen(share)
        assertArrayEquals(pdf.readBytes(), File(options.getStringExtra("file_url")!!).readBytes())
    }
}
