package ch.klara.epost_dev

import app.apierror.ApiClient
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Build
import androidx.core.content.FileProvider
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import java.time.Duration
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.state.AppState
import ch.klara.epost_dev.utilities.MyFirebaseMessagingService
import com.google.gson.JsonParser
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import stubs.server.LocalServer

/**
 * The device the app runs on here: a release build installed from the store, as on a user's
 * phone (the app's own device checks stay as written). "su" is not on the test JVM's PATH
 * (surefire's environment), as on an unrooted phone.
 */
object Device {
    /**
     * The local replacement backend; the backend.url setting points the app at it. Each Robolectric
     * sandbox (one per graphics mode, for instance) has its own, while the setting is one for the JVM:
     * every use points it at this sandbox's server.
     */
    val server: LocalServer
        get() = started.also { System.setProperty("backend.url", it.baseUrl()) }
    private val started: LocalServer by lazy { LocalServer.start() }

    /** The push token Google Play services hands the app on this phone. */
    const val PUSH_TOKEN = "fcm-of-this-phone"

    fun prepare() {
        // Each Robolectric sandbox (e.g. another graphics mode) holds its own server; the setting is the JVM's.
        System.setProperty("backend.url", server.baseUrl())
        ShadowBuild.setTags("release-keys")
        ShadowBuild.setFingerprint("klara/phone/phone:15/AP3A/1:user/release-keys")
        ShadowBuild.setProduct("phone")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        check(Build.TAGS == "release-keys")
        // Google Play services hands the app its push token at first start, into the preferences the app's Application opens
        // (opened here as it does, for a test on the plain Application; a no-op after the app's own).
        SecurePreferences.initialize(app)
        SecurePreferences2.initialize(app)
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken(PUSH_TOKEN)
        // ApiClient's repeat guard keeps the last URL between tests while each test's clock starts anew.
        ApiClient::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }.set(null, "")
        // A push marks AppState.saving for the next start screen; the flag would outlive the test that had the push.
        AppState.saving = false
        // FileProvider keeps each authority's roots (the data dirs of the test that first used it) in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Compose's main-thread dispatcher (one per sandbox) keeps its work queued behind a "posted" mark while Robolectric
        // drops the posted message between tests: without a new post, no screen of a later test recomposes.
        val ui = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
        val main = ui.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (main.isInitialized()) {
            val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]
            val post = ui.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
            Handler(Looper.getMainLooper()).post(post as Runnable)
            Choreographer.getInstance().postFrameCallback(post as Choreographer.FrameCallback)
        }
        // A crash reporter ends the process on a background thread's exception, as on a phone;
        // here that would end the test JVM, so such an exception is printed and the test goes on.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}:"); error.printStackTrace()
        }
        // eHealth's process-wide databases an earlier test opened (terms accepted, documents cached there) are not this phone's,
        // also for a start-up run before the sign-in (its graph takes them)
        for (db in listOf(NonEPRDatabase::class.java, DocumentDatabase::class.java)) db.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** The seed user (or another account) signed in as the app keeps a session (token for the API client, tenant in the preferences); the tenant id. */
    fun signIn(email: String = LocalServer.SEED_EMAIL, password: String = LocalServer.SEED_PASSWORD): String {
        prepare()
        val login = Request.Builder().url(server.baseUrl() + "luz_mylife_epost_adapter/api/v2/user/login")
            .header("Authorization", Credentials.basic(email, password))
            .post("{}".toRequestBody()).build()
        val reply = OkHttpClient().newCall(login).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        AppState.sessionToken = reply.get("refreshToken").asString
        return reply.getAsJsonObject("userBasicInfo").get("tenantId").asString.also { SecurePreferences2.setTenantId(it) }
    }

    /** A browser on the phone (web pages: sign-in, sign-out), as the app's AppAuth sign-in looks for one. */
    fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https") })
    }

    /** The manifest's MAIN/LAUNCHER intent for this package, as the home screen sends it. */
    fun launchIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
    }

    /** Runs the main looper (and its clock) until read() gives a value (30 s of real time at most): what a screen shows once the server answered. */
    fun <T> await(read: () -> T?): T {
        val end = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }

    /**
     * A finger's tap on the view: brought on screen as a finger scrolls to it, then touched at its centre in its
     * window (down, then up). Fails when the view has no size or is not shown (nothing a finger can touch there),
     * or when nothing under the finger takes the touch. What the tap starts runs on the main looper.
     */
    fun tap(view: View) = touch(view, 0)

    /** A finger held on the view's centre past the long-press time, then lifted (as tap). */
    fun longPress(view: View) = touch(view, ViewConfiguration.getLongPressTimeout() + 100L)

    private fun touch(view: View, holdMs: Long) {
        val finger = putDown(view)
        if (holdMs > 0) finger.looper.idleFor(Duration.ofMillis(holdMs))
        finger.root.dispatchTouchEvent(MotionEvent.obtain(finger.down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, finger.x, finger.y, 0))
        finger.looper.idle()
    }

    private class Finger(val looper: ShadowLooper, val root: View, val x: Float, val y: Float, val down: Long)

    /** A finger laid on the view's centre (brought on screen first); fails where a finger can't reach the view or nothing takes the touch. */
    private fun putDown(view: View): Finger {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        check(view.isShown) { "$name is not shown: a finger can't reach it" }
        check(view.width > 0 && view.height > 0) { "$name has no size (${view.width}x${view.height} px): a finger can't reach it" }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        looper.idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val root = view.rootView
        check(x >= 0 && y >= 0 && x < root.width && y < root.height) { "$name lies outside its window at ($x, $y): a finger can't reach it" }
        val down = SystemClock.uptimeMillis()
        val taken = root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        check(taken) { "nothing under the finger at $name's centre takes the touch" }
        return Finger(looper, root, x, y, down)
    }

    fun start(intent: Intent): ActivityController<out Activity> {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * A finger laid on the view's centre and drawn sideways by dx pixels (to the left when negative) in ten moves, then
     * lifted (as tap, which fails where nothing can be touched); what the swipe starts runs on the main looper.
     */
    fun swipe(view: View, dx: Float) {
        val finger = putDown(view)
        for (step in 1..10) {
            finger.looper.idleFor(Duration.ofMillis(16))
            finger.root.dispatchTouchEvent(MotionEvent.obtain(finger.down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, finger.x + dx * step / 10, finger.y, 0))
        }
        finger.root.dispatchTouchEvent(MotionEvent.obtain(finger.down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, finger.x + dx, finger.y, 0))
        finger.looper.idleFor(Duration.ofMillis(500))
    }
}
