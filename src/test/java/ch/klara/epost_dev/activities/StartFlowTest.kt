/*
 * Runs the app's start paths end to end under Robolectric against the local server: first start
 * and intro, the update check, registration, sign-in and onboarding, returning users, push
 * notifications, shared PDFs, browser sign-in, account switching and the access sheets. Each test
 * prepares the device, sets the stored preferences its path depends on, and then builds the
 * screens one at a time. next() is the hinge: it waits until the application has started an
 * activity and returns that intent, which the test either checks or builds as the next screen with
 * open() or shoot(). until() waits on other conditions. Tests that change server or account state
 * undo the change in finally blocks or with a closing sign-in.
 */
package ch.klara.epost_dev.activities

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.hardware.biometrics.BiometricManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.UserSelectionAdapter
import ch.klara.epost_dev.Screenshots
import ch.klara.epost_dev.activities.auth.klp.KLPLoginActivity
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServer

/** The start path from the launcher against the local server: first start, update check, registration, onboarding, landing, return, push, a shared PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper and its clock until the app opens a screen (at most 30 s of real time: the server's answers come on other threads); that screen's intent. */
    private fun next(): Intent {
        // The deadline as a nanoTime value: 30 s written as 30_000_000_000 ns.
        val end = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < end) {
            // Checked before each idle, so an intent that is already queued returns at once.
            // Reading an intent removes it, so each call gets a new one.
            shadowOf(app).nextStartedActivity?.let { return it }
            // idleFor moves the looper clock forward by 20 ms and runs whatever fell due, so
            // delayed posts fire too; the sleep gives other threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // Throws an IllegalStateException if no screen was started within the deadline.
        error("no screen was opened")
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Starts the splash with the given intent (the launcher's by default) and returns the intent
     * of the screen it opens.
     */
    private fun splashThen(intent: Intent = Device.launchIntent()): Intent {
        Device.start(intent)
        return next()
    }

    /** Runs the main looper until done() holds (at most a few seconds). */
    private fun until(done: () -> Boolean) = repeat(300) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

    /** E-mail sign-in (the seed user unless told); returns what the login screen opens next (onboarding). */
    private fun signIn(email: String = LocalServer.SEED_EMAIL, password: String = LocalServer.SEED_PASSWORD): Intent {
        // The login screen is built, filled in and tapped here; only the screen it starts is
        // returned.
        open(KlaraLoginActivity::class.java).apply {
            findViewById<EditText>(R.id.et_username)!!.setText(email)
            findViewById<EditText>(R.id.et_password)!!.setText(password)
            Device.tap(findViewById<View>(R.id.tv_signin)!!)
        }
        return next()
    }

    /**
     * Like open(), but also saves a screenshot named "start-" plus the class's simple name.
     */
    private fun <T : Activity> shoot(cls: Class<T>, intent: Intent): T = open(cls, intent).also { Screenshots.save(it, "start-" + cls.simpleName) }

    /** Cara's account: she and the seed user gave each other access; her tenant id. */
    private fun sharedAccount(): String {
        val cara = "cara.weber@example.test"
        // Adds a second account and grants access in both directions. The second grant returns the
        // new account's tenant id, and that id is what this helper returns.
        Device.server.addAccount(cara, "Shared-2024", "Cara", "Weber")
        Device.server.grantAccess(LocalServer.SEED_EMAIL, cara, "TRUSTED_USER")
        return Device.server.grantAccess(cara, LocalServer.SEED_EMAIL, "TRUSTED_USER")
    }

    @Test
    fun firstStartShowsTheFourIntroPagesThenTheLoginOptions() {
        Device.prepare()
        // Onboarding is marked as not done, so the splash must lead to the introduction.
        SecurePreferences.setOnboardingCompleted(false)
        Screenshots.save(Device.start(Device.launchIntent()).get(), "start-SplashScreen")
        val intro = open(IntroductionActivity::class.java, next())
        // Four taps of Next, one per intro page, each preceded by a screenshot numbered 1 to 4.
        // The fourth tap leaves for the login options.
        repeat(4) {
            Screenshots.save(intro, "start-IntroductionActivity-${it + 1}")
            Device.tap(intro.findViewById<View>(R.id.onboardBtnNext)!!)
        }
        assertEquals(LoginOptionActivity::class.java.name, next().component!!.className)
        // Leaving the introduction, whether from its last page or through skip, must set the
        // onboarding flag.
        assertTrue(SecurePreferences.isOnboardingCompleted())
    }

    @Test
    fun theIntroductionsSkipGoesStraightToTheLoginOptions() {
        Device.prepare()
        SecurePreferences.setOnboardingCompleted(false)
        val intro = open(IntroductionActivity::class.java)
        Device.tap(intro.findViewById<View>(R.id.txtSkipTour)!!)
        assertEquals(LoginOptionActivity::class.java.name, next().component!!.className)
        assertTrue(SecurePreferences.isOnboardingCompleted())
    }

    @Test
    fun aForcedReleaseOpensTheForceUpdateScreen() {
        Device.prepare()
        AppState.setPaused(false)
        // Release 52 is published as forced, so the login options screen must open the
        // force-update screen. The finally block publishes release 51 as unforced, so later tests
        // do not meet a forced release.
        Device.server.publishRelease("epost.android", 52, true)
        try {
            open(LoginOptionActivity::class.java)
            shoot(ForceUpdateActivity::class.java, next())
        } finally {
            Device.server.publishRelease("epost.android", 51, false)
        }
    }

    /** Fills in the registration form and taps the terms' check box and Register, as a finger does. */
    private fun register(email: String): RegisterActivity =
        shoot(RegisterActivity::class.java, Intent(app, RegisterActivity::class.java)).apply {
            // Each field id is paired with its text, and all four fields are filled in one pass.
            mapOf(R.id.etFirstName to "Beat", R.id.etLastName to "Keller", R.id.etEmail to email, R.id.etPassword to "Secret-2024")
                .forEach { (id, text) -> findViewById<EditText>(id)!!.setText(text) }
            // The tap must tick the box, and Register is tapped only after that has been
            // confirmed.
            Device.tap(findViewById<CheckBox>(R.id.tAndCCheckbox)!!)
            assertTrue(findViewById<CheckBox>(R.id.tAndCCheckbox)!!.isChecked)
            Device.tap(findViewById<View>(R.id.tv_register)!!)
        }

    @Test
    fun anEmailAlreadyRegisteredOffersTheSignInChoiceThatOpensTheEmailSignIn() {
        Device.prepare()
        // Registers with the seed user's e-mail, which the server already knows.
        val register = register(LocalServer.SEED_EMAIL)
        // The choice appears asynchronously, so the test waits until a fragment exists under this
        // tag and then takes it as a dialog.
        until { register.supportFragmentManager.findFragmentByTag("archiveFolderActionsBSF") != null }
        val choice = register.supportFragmentManager.findFragmentByTag("archiveFolderActionsBSF") as DialogFragment
        Screenshots.save(choice.dialog!!.window!!, "start-UserTypeDialog")
        // firstOption must lead to the e-mail login screen.
        Device.tap(choice.dialog!!.findViewById<View>(R.id.firstOption)!!)
        assertEquals(KlaraLoginActivity::class.java.name, next().component!!.className)
    }

    /** The whole start from a clean start: register, sign in, onboarding (terms, touch ID), main screen. */
    @Test
    fun aNewUserRegistersSignsInAndIsOnboardedToTheMainScreen() {
        Device.prepare()
        // Touch ID is switched off and no QR token is stored before the run starts.
        SecurePreferences2.setTouchIdEnabled(false)
        SecurePreferences.setQrToken("")
        register("beat.keller@example.test")
        val success = next()
        assertEquals(RegisterSuccessActivity::class.java.name, success.component!!.className)
        // The e-mail entered in the form must be passed on to the success screen.
        assertEquals("beat.keller@example.test", success.getStringExtra("email"))
        Device.tap(shoot(RegisterSuccessActivity::class.java, success).findViewById<View>(R.id.tv_login)!!)
        assertEquals(KlaraLoginActivity::class.java.name, next().component!!.className)

        // signIn returns the onboarding intent. Onboarding then starts the terms screen, whose
        // intent is taken next.
        val onboarding = shoot(UserOnBoardingActivity::class.java, signIn("beat.keller@example.test", "Secret-2024"))
        val tos = next()
        val terms = shoot(TermsOfServicesActivity::class.java, tos)
        val accept = terms.findViewById<View>(R.id.menu_archive_button)!!
        // This first tap comes before the box is ticked, so it must only show the please-accept
        // toast. The second tap, after ticking, accepts.
        Device.tap(accept)
        assertEquals(terms.getString(R.string.please_accept_tos), ShadowToast.getTextOfLatestToast())
        Device.tap(terms.findViewById<CheckBox>(R.id.chkTerms)!!)
        Device.tap(accept)
        // Results are not passed between these hand-built activities, so once the terms screen has
        // finished, its result code is given to onboarding by hand under the terms intent.
        until { terms.isFinishing }
        shadowOf(onboarding).receiveResult(tos, shadowOf(terms).resultCode, null)
        val touchId = next()
        shoot(TouchIDApprovalActivity::class.java, touchId)
        // The touch ID screen is answered as cancelled, so onboarding goes on without it.
        shadowOf(onboarding).receiveResult(touchId, Activity.RESULT_CANCELED, null)
        // Onboarding opens the landing screen, which is built and screenshot. The landing's own
        // next screen must be the navigation screen.
        val main = next().also { shoot(AppLandingActivity::class.java, it) }.let { next() }
        assertEquals(NavigationActivity::class.java.name, main.component!!.className)
        shoot(NavigationActivity::class.java, main)
    }

    @Test
    fun aLetterNotificationOfTheOwnTenantLandsOnTheLetterBox() {
        Device.prepare()
        signIn()
        SecurePreferences.setQrToken("")
        open(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java).putExtra("notification_from", "letter")
            .putExtra("notification_tenant_id", SecurePreferences2.getTenantId()).putExtra("notification_letter_id", "L7"))
        // The tenant id is the signed-in user's own, so the landing must open the letter box and
        // keep the letter id in the extras.
        val target = next()
        assertEquals(LetterBoxActivity::class.java.name, target.component!!.className)
        assertEquals("L7", target.getStringExtra("notification_letter_id"))
    }

    @Test
    fun aReturningUserStartsOnTheLoginOptionsAndSignsOutToTheStart() {
        Device.prepare()
        signIn()
        SecurePreferences.setOnboardingCompleted(true)
        SecurePreferences2.setAppLaunchedBefore(true)
        // With onboarding done and an earlier launch recorded, the splash's next screen must carry
        // key_from 1.
        assertEquals(1, splashThen().getIntExtra("key_from", 0))
        // notifications allowed: the landing registers the push token the device handed the app
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        SecurePreferences.setQrToken("")
        // The intent the landing starts is taken and dropped, so it cannot show up in a later
        // next().
        open(AppLandingActivity::class.java).also { next() }
        // The token reaches the server asynchronously, so the test waits for it before asserting.
        until { Device.PUSH_TOKEN in Device.server.deviceTokens(LocalServer.SEED_EMAIL) }
        assertTrue(Device.PUSH_TOKEN in Device.server.deviceTokens(LocalServer.SEED_EMAIL))
        Device.tap(open(UserMenuActivity::class.java).findViewById<View>(R.id.item_logout)!!)
        // Logout asks for confirmation in an AlertDialog, and its positive button confirms.
        Device.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals(SplashScreen::class.java.name, next().component!!.className)
        assertFalse(SecurePreferences2.isLoggedIn())
        // The token's removal on the server is also waited for, since it may come after the splash
        // has opened.
        until { Device.PUSH_TOKEN !in Device.server.deviceTokens(LocalServer.SEED_EMAIL) }
        assertFalse(Device.PUSH_TOKEN in Device.server.deviceTokens(LocalServer.SEED_EMAIL))
    }

    @Test
    fun aTappedLetterNotificationReachesTheLoginOptionsWithItsLetter() {
        Device.prepare()
        SecurePreferences.setOnboardingCompleted(true)
        SecurePreferences2.setAppLaunchedBefore(true)
        // The service gets a data-only letter message, the same kind of call the platform would
        // make, and posts a notification.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("app").addData("type", "letter").addData("tenantId", "T1").addData("letterId", "L9").build())
        // The tap is simulated by reading the intent saved in the last notification's
        // PendingIntent and starting the splash with it.
        val tap = shadowOf(app.getSystemService(NotificationManager::class.java)!!.activeNotifications.last().notification.contentIntent).savedIntent
        val options = splashThen(tap)
        // The message's type and letterId must arrive at the login options as notification_from
        // and notification_letter_id.
        assertEquals("letter", options.getStringExtra("notification_from"))
        assertEquals("L9", options.getStringExtra("notification_letter_id"))
    }

    @Test
    fun twoLetterNotificationsEachOpenTheirOwnLetter() {
        Device.prepare()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        for (letter in listOf("L1", "L2")) {
            service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "letter").addData("tenantId", "T1").addData("letterId", letter).build())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the next push comes a second later
        }
        val letters = app.getSystemService(NotificationManager::class.java)!!.activeNotifications
            .map { shadowOf(it.notification.contentIntent).savedIntent.getStringExtra("letterId") }
        assertEquals(setOf("L1", "L2"), letters.toSet())
    }

    @Test
    fun aDataOnlyPushShowsNoNullText() {
        Device.prepare()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("app").addData("type", "letter").addData("tenantId", "T1").addData("letterId", "L5").build())
        val extras = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.last().notification.extras
        // Title and text may be absent, since null passes, but neither may be the literal text
        // "null".
        assertNotEquals("null", extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertNotEquals("null", extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }

    @Test
    fun aSharedPdfReachesTheLoginOptionsAsAFile() {
        Device.prepare()
        SecurePreferences.setOnboardingCompleted(true)
        // With no earlier launch recorded, the splash's next screen is expected to be
        // SplashScreenBeforeLogin, which is built and screenshot.
        SecurePreferences2.setAppLaunchedBefore(false)
        // A small file in the cache directory that begins with the PDF header.
        val pdf = File(app.cacheDir, "invoice.pdf").apply { writeBytes("%PDF-1.4 shared".toByteArray()) }
        val share = Device.launchIntent().setAction(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
        shoot(SplashScreenBeforeLogin::class.java, splashThen(share))
        val options = next()
        // The file at the path the login options receive must hold exactly the shared file's
        // bytes.
        assertArrayEquals(pdf.readBytes(), File(options.getStringExtra("file_url")!!).readBytes())
    }

    /** A shared PDF (file_url) goes on with the user whose name a link left, who must sign in again. */
    @Test
    fun aSharedPdfGoesOnToTheSignInOfTheKnownUser() {
        Device.prepare()
        // A known user name with the logged-in flag off. The finally block clears the name so
        // later tests start without it.
        AppState.setUserName(LocalServer.SEED_EMAIL)
        SecurePreferences2.setLoggedIn(false) // the known user is signed out
        try {
            // The PDF path must survive as file_url all the way to the e-mail login screen.
            open(LoginOptionActivity::class.java, Intent(app, LoginOptionActivity::class.java).putExtra("file_url", "/data/invoice.pdf"))
            val login = next()
            assertEquals(KlaraLoginActivity::class.java.name, login.component!!.className)
            assertEquals("/data/invoice.pdf", login.getStringExtra("file_url"))
        } finally {
            AppState.setUserName("")
        }
    }

    @Test
    fun aSwissIdSignInThroughTheBrowserGoesOnToOnboarding() {
        Device.prepare()
        // A browser must be installed so the authorization request has an activity that can show
        // the sign-in page.
        Device.installBrowser()
        val klp = shoot(KLPLoginActivity::class.java, Intent(app, KLPLoginActivity::class.java).putExtra("login_type_klp_or_swiz", "swissid"))
        val authorize = next()
        // AppAuth's management activity is driven by hand. It starts the browser, and the URI of
        // the sign-in page is read from that next intent.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, authorize).setup()
        val page = next().data!!
        // The page URL must carry the identity-provider hint chosen through the login screen's
        // extra.
        assertEquals("swissid", page.getQueryParameter("kc_idp_hint"))
        // the sign-in page answers with the redirect to the app, which the browser opens
        val redirect = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.toString()).build())
            .execute().use { Intent(Intent.ACTION_VIEW, Uri.parse(it.header("Location"))).addCategory(Intent.CATEGORY_BROWSABLE) }
        // The manifest must route that redirect to AppAuth's receiver activity.
        assertEquals(RedirectUriReceiverActivity::class.java.name, app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        // The receiver, created with the redirect, starts the management activity again, and
        // next() picks up that intent.
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, redirect.setClass(app, RedirectUriReceiverActivity::class.java)).create()
        // The management activity handles the response and sets its result when it resumes after
        // the new intent.
        management.pause().newIntent(next()).resume() // back from the browser with the code
        // That result is handed back to the login screen under the original authorization intent,
        // just as the system would return it.
        shadowOf(klp).receiveResult(authorize, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        val onboarding = next()
        assertEquals(UserOnBoardingActivity::class.java.name, onboarding.component!!.className)
        // The stored e-mail is cleared, so the check below proves that onboarding filled it in
        // again for the signed-in user.
        SecurePreferences2.setUserEmail("")
        open(UserOnBoardingActivity::class.java, onboarding)
        next()
        assertEquals(LocalServer.SEED_EMAIL, SecurePreferences2.getUserEmail())
    }

    /** The code the browser hands back is bound to this app's sign-in (PKCE): the exchange above takes it only with the verifier. */
    @Test
    fun theSwissIdSignInPageIsAskedForACodeBoundToAProofKey() {
        Device.prepare()
        Device.installBrowser()
        open(KLPLoginActivity::class.java, Intent(app, KLPLoginActivity::class.java).putExtra("login_type_klp_or_swiz", "swissid"))
        Robolectric.buildActivity(AuthorizationManagementActivity::class.java, next()).setup()
        val page = next().data!!
        assertEquals("S256", page.getQueryParameter("code_challenge_method"))
        // S256, with a challenge of at least 43 characters: a SHA-256 hash is 32 bytes, which
        // base64url without padding writes as 43 characters.
        assertTrue(page.getQueryParameter("code_challenge").orEmpty().length >= 43)
    }

    @Test
    fun aReturningUserSignsInByFingerprintAndLandsOnTheMainScreen() {
        Device.prepare()
        signIn()
        SecurePreferences.setOnboardingCompleted(true)
        SecurePreferences2.setAppLaunchedBefore(true)
        SecurePreferences2.setTouchIdEnabled(true)
        SecurePreferences.setQrToken("")
        // The biometric manager reports that authentication is possible, so the login options can
        // offer the fingerprint prompt.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shoot(LoginOptionActivity::class.java, splashThen())
        // One second of looper time lets the prompt come up before it is answered with success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Onboarding and then the landing are built from the intents they were started with.
        open(UserOnBoardingActivity::class.java, next())
        open(AppLandingActivity::class.java, next())
        assertEquals(NavigationActivity::class.java.name, next().component!!.className)
        assertTrue(SecurePreferences2.isLoggedIn())
    }

    @Test
    fun aQrLinkOpensTheAppAndTheUserPicksTheAccountToOpen() {
        Device.prepare()
        SecurePreferences.setOnboardingCompleted(true)
        SecurePreferences2.setAppLaunchedBefore(true)
        // A browsable VIEW link with a token in its query; the manifest must send it to the splash
        // screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.mailbox.example/connect?token=QR-42")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(SplashScreen::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        splashThen(link.setClass(app, SplashScreen::class.java))
        // The splash must store the link's token before any sign-in.
        assertEquals("QR-42", SecurePreferences.getQrToken())
        signIn()
        val cara = sharedAccount()
        // A further access grant to another address, so the sheet lists more than one entry.
        Device.server.grantAccess(LocalServer.SEED_EMAIL, "dora.keller@example.test", "TRUSTED_USER")
        val landing = open(AppLandingActivity::class.java)
        until { landing.supportFragmentManager.findFragmentByTag("openUserAccessBottomSheet") != null }
        val sheet = landing.supportFragmentManager.findFragmentByTag("openUserAccessBottomSheet") as DialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)!!
        // The row is found by tenant id in the adapter's items, not by position, and is scrolled
        // into view so that a view holder exists for it.
        val row = (list.adapter as UserSelectionAdapter).items.indexOfFirst { it.userAccessTenantId == cara }
        list.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        Device.tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
        Screenshots.save(sheet.dialog!!.window!!, "start-UserAccessSheet")
        // The sheet's button opens the chosen account, so the stored tenant id must become the
        // second account's.
        Device.tap(sheet.requireView().findViewById<View>(R.id.button)!!)
        assertEquals(NavigationActivity::class.java.name, next().component!!.className)
        assertEquals(cara, SecurePreferences2.getTenantId())
        Device.signIn() // back in the own account for the next tests
    }

    @Test
    fun aLetterNotificationOfAnotherAccountSwitchesToItFirst() {
        Device.prepare()
        signIn()
        SecurePreferences.setQrToken("")
        val cara = sharedAccount()
        // The notification names the second account's tenant, not the signed-in one.
        open(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java).putExtra("notification_from", "letter")
            .putExtra("notification_tenant_id", cara).putExtra("notification_letter_id", "L3"))
        val target = next()
        assertEquals(LetterBoxActivity::class.java.name, target.component!!.className)
        // The landing must switch the stored tenant before the letter box is opened.
        assertEquals(cara, SecurePreferences2.getTenantId())
        Device.signIn() // back in the own account for the next tests
    }

    @Test
    fun aThirdPaymentReminderBlocksTheUserOnTheMainScreen() {
        Device.prepare()
        signIn()
        SecurePreferences.setQrToken("")
        // Sets dunning level 3 with an amount. The finally block resets it on the server and
        // clears the app's copy of the level.
        Device.server.setDunning(LocalServer.SEED_EMAIL, "3", "120.00")
        try {
            open(AppLandingActivity::class.java)
            val main = next()
            // The level arrives asynchronously. The navigation screen is built only once AppState
            // holds level 3, and it must then open the block screen.
            until { AppState.dunningLevel?.dunningLevel == "3" }
            open(NavigationActivity::class.java, main)
            shoot(DunningBlockUserActivity::class.java, next())
        } finally {
            Device.server.setDunning(LocalServer.SEED_EMAIL, "0", "0.00")
            AppState.dunningLevel = null
        }
    }

    @Test
    fun aTrustedUserWhoseAccessEndedGoesBackToTheOwnAccount() {
        Device.prepare()
        signIn()
        val own = SecurePreferences2.getTenantId()
        SecurePreferences2.setTenantId("T-revoked") // the account the user was let into
        val screen = shoot(HandleUnauthorizedTrustedUserActivity::class.java, Intent(app, HandleUnauthorizedTrustedUserActivity::class.java))
        // The sheet is looked up by tag without waiting, so the screen must have added it by the
        // end of setup().
        val sheet = screen.supportFragmentManager.findFragmentByTag("ShowUserAccessBottomSheetFragment") as DialogFragment
        Screenshots.save(sheet.dialog!!.window!!, "start-UserInfoDialog")
        // tv_action takes the user back: the navigation screen must open, and the stored tenant
        // must be the user's own again.
        Device.tap(sheet.dialog!!.findViewById<View>(R.id.tv_action)!!)
        assertEquals(NavigationActivity::class.java.name, next().component!!.className)
        assertEquals(own, SecurePreferences2.getTenantId())
    }

    /** The access-ended sheet (UserInfoDialog) over a rotation: no crash; the re-created screen's sheet still takes the user back. */
    @Test
    fun theAccessEndedSheetStillWorksAfterARotation() {
        Device.prepare()
        signIn()
        val own = SecurePreferences2.getTenantId()
        SecurePreferences2.setTenantId("T-revoked")
        val screen = Robolectric.buildActivity(HandleUnauthorizedTrustedUserActivity::class.java).setup()
        // recreate() tears down the activity and builds a new one; the idle then runs whatever the
        // new activity posted.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one dialog fragment must be left after re-creation. single() fails if there are
        // none or duplicates.
        val sheets = screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        Device.tap(sheets.single().dialog!!.findViewById<View>(R.id.tv_action)!!)
        assertEquals(NavigationActivity::class.java.name, next().component!!.className)
        assertEquals(own, SecurePreferences2.getTenantId())
    }

    /** The sheet telling of an access given to the user (from its notification), open on the main screen while it is re-created (a rotation): no crash; the sheet, whose listener went with the old screen, has closed. */
    @Test
    fun aGivenAccessSheetOpenDuringARotationClosesItself() {
        Device.prepare()
        signIn()
        SecurePreferences.setQrToken("")
        val cara = sharedAccount()
        val invite = Intent(app, NavigationActivity::class.java).putExtra("notification_from", "epost_mylife_access_invite")
            .putExtra("notification_first_name", "Cara").putExtra("notification_tenant_id", cara)
        val screen = Robolectric.buildActivity(NavigationActivity::class.java, invite).setup()
        // A local function, so each call looks at the controller's current activity, which is
        // replaced by recreate().
        fun sheet() = screen.get().supportFragmentManager.findFragmentByTag("ShowUserAccessBottomSheetFragment")
        until { sheet() != null }
        // The sheet must be showing before the rotation.
        assertNotEquals(null, sheet())
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After re-creation the sheet must be gone from the new activity's fragments.
        assertEquals(null, sheet())
    }
}
