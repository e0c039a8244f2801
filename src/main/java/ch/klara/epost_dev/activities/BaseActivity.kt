package ch.klara.epost_dev.activities

import android.app.Dialog
import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import ch.klara.epost.R
import events.EventLogger
import java.util.Locale

/**
 * Common base of the ePost screens: loader, no-connection dialog, back handling, the bottom bar's
 * navigation targets and event logging.
 */
open class BaseActivity : AppCompatActivity() {

    private var loader: Dialog? = null

    /** The back handler set by setBackPressedHandler, so a screen's own back button can run it. */
    var backPressListener: OnBackPressedCallback? = null
        private set

    /** Back (system or the screen's own button through backPressListener) runs onBack. */
    fun setBackPressedHandler(onBack: () -> Unit) {
        backPressListener?.remove()
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        }
        backPressListener = callback
        onBackPressedDispatcher.addCallback(this, callback)
    }

    fun showLoaderDialog() {
        if (loader?.isShowing == true || isFinishing) return
        loader = Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            setCancelable(onLoaderCancel != null)
            setOnCancelListener { onLoaderCancel?.invoke() }
            show()
        }
    }

    fun hideLoader() {
        loader?.dismiss()
        loader = null
    }

    fun showNoInternetDialog() {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(R.string.no_internet_connection)
            .setPositiveButton(R.string.lbl_ok, null)
            .show()
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun logEvent(eventName: String) {
        EventLogger.getInstance().log(eventName)
    }

    /** The user's name as the bottom bar shows it. */
    fun getProfileName(): String =
        listOfNotNull(SecurePreferences2.getFirstName(), SecurePreferences2.getLastName())
            .filter { it.isNotEmpty() }.joinToString(" ")

    fun getAppName(): String = getString(R.string.app_name)

    /** Opens the main screen; with finish the current screen closes. */
    fun navigateToNavigationScreenCommon(finish: Boolean = true) {
        startActivity(Intent(this, NavigationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        if (finish) finish()
    }

    fun navigateToHome(finish: Boolean = true) = navigateToNavigationScreenCommon(finish)

    fun navigateToUserMenuScreenCommon() {
        startActivity(Intent(this, UserMenuActivity::class.java))
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /** Starts the app afresh (after the profile was deleted, there is no session to return to). */
    fun goToHome() {
        startActivity(Intent(this, SplashScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    // The same helpers under the names the letter, archive and payment screens call them by.
    fun addBackAction(onBack: () -> Unit) = setBackPressedHandler(onBack)

    fun setBackPressedAction(onBack: () -> Unit) = setBackPressedHandler(onBack)

    fun handleBackPress(onBack: () -> Unit) = setBackPressedHandler(onBack)

    /** The back handler in force, for a screen's own close/back buttons; null before one is set. */
    fun backPressedHandler(): OnBackPressedCallback? = backPressListener

    fun backPressedCallback(): OnBackPressedCallback? = backPressListener

    fun getBackCallback(): OnBackPressedCallback? = backPressListener

    fun getBackPressedCallback(): OnBackPressedCallback? = backPressListener

    fun showLoading() = showLoader()

    fun hideLoading() = hideLoader()

    fun hideProgress() = hideLoader()

    fun showError(message: String) = showMessage(message)

    fun trackEvent(eventName: String) = logEvent(eventName)

    fun logData(eventName: String) = logEvent(eventName)

    /** The bottom bar's title: the user's name (getProfileName). */
    fun getTitleText(): String = getProfileName()

    fun getScreenTitle(): String = getProfileName()

    // The bottom bar of the scan, crop, rotate and edit screens under their names: its title (the
    // user's name) goes back, its logo opens the user menu.
    fun headerTitle(): String = getProfileName()

    fun cancelLabel(): String = getProfileName()

    fun getBottomBarText(): String = getProfileName()

    fun onHeaderClick() = goBack()

    fun goBackActivity() = goBack()

    fun onBottomBarTextClick() = goBack()

    fun cancelProcess() = navigateToUserMenuScreenCommon()

    fun dismissWithDefaults() = navigateToUserMenuScreenCommon()

    fun handleBottomBarAction() = navigateToUserMenuScreenCommon()

    // The same for the header of the archive folder screens: title (the user's name) goes back,
    // icon opens the user menu.
    fun getHeaderTitle(): String = getProfileName()

    fun onHeaderTitleClick() = goBack()

    fun onHeaderButtonClick() = goBack()

    fun onHeaderIconClick() = navigateToUserMenuScreenCommon()

    // The same helpers under the names the start, sign-in and onboarding screens call them by.
    fun showNoInternet() = showNoInternetDialog()

    fun showNoInternetConnection() = showNoInternetDialog()

    fun showNoInternetError() = showNoInternetDialog()

    fun showNoInternetMessage() = showNoInternetDialog()

    fun showProgressView() = showLoader()

    fun dismissProgressView() = hideLoader()

    fun showSuccessMessage(message: String) = showMessage(message)

    /** A message the view model posts on its title. */
    fun onTitleUpdated(title: String) = showMessage(title)

    fun renderToolbarTitle(title: String) = showMessage(title)

    fun onTitleChanged(title: String) = showMessage(title)

    /** An error the view model posts as a string resource on its pageCount. */
    fun updateProgress(messageRes: Int) = showMessage(getString(messageRes))

    fun onShowPagerView(messageRes: Int) = updateProgress(messageRes)

    fun renderPageCount(messageRes: Int) = updateProgress(messageRes)

    fun processStatusCode(messageRes: Int) = updateProgress(messageRes)

    fun onPageCountChanged(messageRes: Int) = updateProgress(messageRes)

    fun sendAnalyticsEvent(anEvent: String) = logEvent(anEvent)

    fun sendTrackingEvent(anEvent: String) = logEvent(anEvent)

    fun sendLoginEvent(anEvent: String) = logEvent(anEvent)

    fun sendEvent(eventName: String) = logEvent(eventName)

    fun trackKlpEvent(eventName: String) = logEvent(eventName)

    fun trackRegistrationEvent(eventName: String) = logEvent(eventName)

    fun logAnalyticsEvent(eventName: String) = logEvent(eventName)

    fun logCustomEvent(eventName: String) = logEvent(eventName)

    fun logScreenView(eventName: String) = logEvent(eventName)

    fun logUserProperty(eventName: String) = logEvent(eventName)

    fun setBackHandler(onBack: () -> Unit) = setBackPressedHandler(onBack)

    fun setOnBackPressed(onBack: () -> Unit) = setBackPressedHandler(onBack)

    fun setOnBackPressedAction(onBack: () -> Unit) = setBackPressedHandler(onBack)

    fun setOnBackAction(action: () -> Unit) = setBackPressedHandler(action)

    // The same helpers under the names the chat, contact and troubleshooting screens call them by.
    /** The app object (the chat session lives there). */
    val app: Application get() = application as Application

    fun setOnBackPressOperation(onBack: () -> Unit) = setBackPressedHandler(onBack)

    fun showProgressDialog(cancelable: Boolean = false) = showLoaderDialog()

    fun dismissProgressDialog() = hideLoader()

    fun showToast(message: String) = showMessage(message)

    /** What a screen does when its loader is cancelled with back (the loader can then be cancelled). */
    fun setOnLoaderCancel(onCancel: () -> Unit) {
        onLoaderCancel = onCancel
    }

    private var onLoaderCancel: (() -> Unit)? = null

    /** Back to the list of chat rooms (after leaving a room or answering an invitation). */
    fun navigateToConversationHub() {
        startActivity(Intent(this, ChatRoomsListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finish()
    }

    /** Back as the system back button does it (the handler set, else closing the screen). */
    fun goBack() = onBackPressedDispatcher.onBackPressed()

    /** Back to the start of the app (splash, then the login options when signed out). */
    fun navigateToStart() = goToHome()

    fun openScreen(finish: Boolean = true) = navigateToNavigationScreenCommon(finish)

    fun restartApp(finish: Boolean) = navigateToNavigationScreenCommon(finish)

    fun handleBackNavigation(finish: Boolean) = navigateToNavigationScreenCommon(finish)

    /** Opens this screen afresh with its (possibly updated) intent. */
    fun restartScreen() {
        finish()
        startActivity(intent)
    }

    fun onLoginSuccess() {
        SecurePreferences2.setLoggedIn(true)
    }

    /** Signed out: the stored session is gone and the app starts again at the login options. */
    fun onLogoutSuccess() {
        SecurePreferences2.clearAll()
        setActiveState(false)
        navigateToStart()
    }

    /** The initials of the user's first and last name, as the account buttons show them. */
    fun getUserInitials(): String =
        listOfNotNull(SecurePreferences2.getFirstName(), SecurePreferences2.getLastName())
            .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")

    fun ctrGoBack(): String = getUserInitials()

    /** This device's id (ANDROID_ID), which the trusted-device calls send hashed. */
    @SuppressLint("HardwareIds")
    fun getDeviceFingerprint(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The language the server answers in. */
    fun getLocaleCode(): String = Locale.getDefault().language

    fun getTenantHint(): String = getLocaleCode()

    /** Marks the signed-in session as set up (the main screen does it once). */
    fun initializeSession() = setInitialized(true)

    fun setGlobalVal(active: Boolean) = setActiveState(active)

    fun setToolbarVisible(visible: Boolean) {
        if (visible) supportActionBar?.show() else supportActionBar?.hide()
    }

    /** The device check of the start screen: on a rooted device or an emulator, onHalted runs. */
    fun finishIfJvmHalted(onHalted: () -> Unit) {
        if (LibUtilities.isRooted(this) || LibUtilities.isEmulator()) onHalted()
    }

    companion object {
        /** Whether the signed-in session is set up; the login and registration screens clear it. */
        private var sessionInitialized = false

        /** Set while the dunning block screen shows. */
        @JvmStatic
        var isDunningBlocked = false

        @JvmStatic
        fun setActiveState(active: Boolean) {
            sessionInitialized = active
        }

        @JvmStatic
        fun setInitialized(initialized: Boolean) = setActiveState(initialized)

        @JvmStatic
        fun setLoggedIn(loggedIn: Boolean) = setActiveState(loggedIn)

        @JvmStatic
        fun setSideMenu(active: Boolean) = setActiveState(active)

        @JvmStatic
        fun isSessionInitialized(): Boolean = sessionInitialized

        @JvmStatic
        fun setAppSessionStarted(started: Boolean) = setActiveState(started)

        @JvmStatic
        fun setNavigationStarted(started: Boolean) = setActiveState(started)
    }

    override fun onDestroy() {
        hideLoader()
        super.onDestroy()
    }
}

// Extensions, not members: some screens declare their own private showLoader/showProgress/dismissDialog.
fun BaseActivity.showLoader() = showLoaderDialog()

fun BaseActivity.showProgress() = showLoaderDialog()

fun BaseActivity.showDialog() = showLoaderDialog()

fun BaseActivity.dismissDialog() = hideLoader()
