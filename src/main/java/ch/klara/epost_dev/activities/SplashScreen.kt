/*
 * Decides which screen follows the splash and hands it the data the app was launched with.
 * onCreate first checks the device and install source. If either check fails, it shows a bottom
 * sheet and schedules nothing. Otherwise it passes the launching intent through onNewIntent, which
 * collects https link parameters, push-notification string extras and a shared PDF copied into app
 * storage. It then reads the saved flags and posts a logo nudge and navigateNext on the
 * main-thread Handler, and onStop removes the pending navigation runnable.
 */
package ch.klara.epost_dev.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import animation.EasingInterpolator
import app.animation.EasingType
import ch.klara.epost.R
import app.databinding.ActivitySplashScreenBinding
import app.dialogs.NotFromStoreSheet
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import ui.WindowHelper
import java.io.File
import java.io.FileOutputStream

class SplashScreen : AppCompatActivity() {
    /**
     * Created with no argument during construction, so it is bound to the main looper and the
     * posted runnables run on the UI thread.
     */
    private var handler: Handler = Handler()
    /**
     * These three flags are read from preferences in onCreate, after onNewIntent, and navigateNext
     * picks the target screen from them.
     */
    private var loggedIn: Boolean = false
    private var showBeforeLogin: Boolean = false
    private var introCompleted: Boolean = false
    /**
     * The logo nudge runs at 950 ms and navigation at 1000 ms after onCreate.
     */
    private val splashDelay = 1000L

    // Notification
    private var notificationFrom: String = ""
    /**
     * Filled from string extras in onNewIntent. An empty value means the extra was absent, and the
     * values are forwarded only to the before-login splash or the login options screen.
     */
    private var notificationAddressId: String = ""
    private var notificationNotifyType: String = ""
    private var notificationFirstName: String = ""
    private var notificationTenantId: String = ""
    private var verificationToken: String = ""
    private var notificationLetterId: String = ""

    /**
     * Absolute path of the temp copy of a shared PDF. Empty means there is no file, and
     * navigateNext clears it once it has been attached.
     */
    private var pendingFileUrl: String = ""

    private val binding by lazy { ActivitySplashScreenBinding.inflate(layoutInflater) }
    /**
     * Kept so that onStop can cancel only the navigation callback.
     */
    private var navigateRunnable: Runnable? = null
    /**
     * Returns true when firstInstallTime equals lastUpdateTime, meaning the app has never been
     * updated. If the package lookup fails, the result stays true.
     */
    private fun isFirstInstall(context: Context): Boolean {
        var appInstalled = true  // Assume it's first install initially

        try {
            // Get the app package info from the PackageManager
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            // Compare the first install time with the last update time
            appInstalled = (packageInfo.firstInstallTime == packageInfo.lastUpdateTime)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return appInstalled
    }

    /**
     * Moves the logo 5 px down over 100 ms with overshoot easing, starting 50 ms before
     * navigation.
     */
    private fun animateLogo() {
        binding.imageView.animate()
            .translationYBy(5f) // Small nudge for a bounce effect
            .setInterpolator(EasingInterpolator(EasingType.BACK_OUT))
            .setDuration(100)
            .start()
    }
    private fun navigateNext() {
        // The introduction opens only while onboarding is incomplete and the app has never been
        // updated. Otherwise a first launch goes to the before-login splash and every later launch
        // goes to login options with key_from 1.
        val intent: Intent = if (!introCompleted && isFirstInstall(this)) {
            Intent(this, IntroductionActivity::class.java)
        } else {
            if (showBeforeLogin) {
                // Stored before leaving so that the next start skips the before-login splash.
                SecurePreferences2.setAppLaunchedBefore(true)
                Intent(this, SplashScreenBeforeLogin::class.java)
            } else {
                Intent(this, LoginOptionActivity::class.java).apply {
                    putExtra("key_from", 1)
                }
            }.apply {
                putExtra("notification_from", notificationFrom)
                putExtra("notification_address_id", notificationAddressId)
                putExtra("notification_notify_type", notificationNotifyType)
                putExtra("notification_first_name", notificationFirstName)
                putExtra("notification_tenant_id", notificationTenantId)
                putExtra("notification_letter_id", notificationLetterId)
            }
        }


        // Attached on every path, including the introduction, unlike the notification extras.
        if (pendingFileUrl.isNotEmpty()) {
            intent.putExtra("file_url", pendingFileUrl)
            intent.putExtra("is_file_from_outside", true)
            pendingFileUrl = "" // Clear after use
        }
        startActivity(intent)
        // Must follow startActivity so that the fade animations apply to this transition.
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finishAfterTransition()
        onStop()
    }


    /**
     * The flag is false for a rooted device or emulator and true for an install outside the store.
     */
    private fun showRootedDeviceDialog(notFromAppStore: Boolean) {
        val msgForRootedDeviceAndEmulatorBSF = NotFromStoreSheet(notFromAppStore)
        msgForRootedDeviceAndEmulatorBSF.show(supportFragmentManager, "msgForRootedDeviceAndEmulatorBSF")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WindowHelper.applyEdgeToEdge(window)
        // Set before the device checks, so these values exist even when navigation is blocked.
        AppState.setAppName("EPOST_APP")
        AppState.setBaseUrl("https://app.mailbox.example/")
        AppState.setPaused(false)

        // No navigation is scheduled on this branch, so only the sheet is shown.
        if (LibUtilities.isRooted(this) || LibUtilities.isEmulator()) {
            showRootedDeviceDialog(false)
        } else {
            // check restriction from app store
            if (!LibUtilities.isInstalledFromStore(this)) {
                showRootedDeviceDialog(true)
                return
            } else {
                // Sends the launching intent through the same parsing as later intents, before the
                // flags are read.
                onNewIntent(intent)
                loggedIn = SecurePreferences2.isLoggedIn()
                showBeforeLogin = !SecurePreferences2.isAppLaunchedBefore()
                introCompleted = SecurePreferences.isOnboardingCompleted()
                handler.postDelayed({
                    animateLogo()
                }, splashDelay - 50)
                navigateRunnable = Runnable { navigateNext() }
                handler.postDelayed(navigateRunnable!!, splashDelay)
            }
        }
    }


    /**
     * The three sources are independent, and one intent may hit several. For https links only the
     * first non-empty parameter counts, in the order token, userName, isAdditionalEmailVerified.
     * For example, ?token=a&userName=b stores only the token.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        loggedIn = SecurePreferences2.isLoggedIn()

        // from an https link
        if (intent.data != null) {
            if (intent.data?.scheme.equals("https")) {
                val data = intent.data
                val tokens = data?.getQueryParameters("token")
                val userNames = data?.getQueryParameters("userName")
                val emailVerifiedParams = data?.getQueryParameters("isAdditionalEmailVerified")
                if (!tokens.isNullOrEmpty()) {
                    verificationToken = tokens[0].toString()
                    SecurePreferences.setQrToken(verificationToken)
                } else if (!userNames.isNullOrEmpty()) {
                    // The userName is applied only when no one is logged in, while the email flag
                    // is set only for a logged-in user.
                    if (!SecurePreferences2.isLoggedIn()) {
                        AppState.setUserName(userNames[0].toString())
                    }
                } else if (!emailVerifiedParams.isNullOrEmpty() && SecurePreferences2.isLoggedIn()) {
                    AppState.additionalEmailVerified = true
                }
            }
        }

        // from push notification
        if (bundle != null) {
            // Every extra is read as a String, so extras of other types yield null and are
            // skipped.
            for (key in bundle.keySet()) {
                bundle.getString(key)?.let { value ->
                    if (key == "type") {
                        notificationFrom = value

                        // True only when this activity is not the task root and the user is logged
                        // in.
                        AppState.setSaving(!isTaskRoot && loggedIn)
                    }
                    if (key == "addressId") {
                        notificationAddressId = value
                    }
                    if (key == "notifyType") {
                        notificationNotifyType = value
                    }
                    if (key == "firstname") {
                        notificationFirstName = value
                    }
                    if (key == "tenantId") {
                        notificationTenantId = value
                    }
                    if (key == "letterId") {
                        notificationLetterId = value
                    }
                }
            }
        }
        // from other apps
        if (Intent.ACTION_SEND == intent.action && intent.type == "application/pdf") {
            if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                var bytes: ByteArray?
                (if (android.os.Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_STREAM,
                        Uri::class.java
                    )
                } else {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM)
                })?.let { uri: Uri ->
                    bytes = try {
                        contentResolver?.openInputStream(uri)?.use { stream ->
                            stream.readBytes()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // Leaves only the let block, so pendingFileUrl keeps its old value.
                    val readBytes: ByteArray = bytes ?: return@let
                    val cacheDir = filesDir
                    var fileNameWithExtension: String = LibUtilities.getFileName(uri, this)
                    // File.createTempFile throws IllegalArgumentException for a prefix under 3
                    // characters, so a name like "a" is replaced by the resource string.
                    if (fileNameWithExtension.isEmpty() || fileNameWithExtension.length < 3) {
                        fileNameWithExtension = getString(R.string.imported_doc)
                    }
                    // Creates the file in filesDir and inserts a generated number between the
                    // prefix and the .pdf suffix.
                    val loadedFile: File = File.createTempFile(
                        fileNameWithExtension, ".pdf", cacheDir
                    )

                    val outputStream = FileOutputStream(loadedFile)
                    outputStream.use { it.write(readBytes) }

                    pendingFileUrl = loadedFile.toString()
                }
            }
        }
    }

    /**
     * Removing the runnable stops navigateNext from firing after the activity has left the screen,
     * and the activity is then finished.
     */
    override fun onStop() {
        super.onStop()
        navigateRunnable?.let { handler.removeCallbacks(it) }
        finishAfterTransition()
    }
}
