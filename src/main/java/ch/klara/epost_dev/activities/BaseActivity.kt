package ch.klara.epost_dev.activities

import android.app.Dialog
import android.content.Intent
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.prefs.SecurePreferences2
import ch.klara.epost.R
import events.EventLogger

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

    fun showLoader() {
        if (loader?.isShowing == true || isFinishing) return
        loader = Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            setCancelable(false)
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

    fun showLoading() = showLoader()

    fun hideLoading() = hideLoader()

    fun showProgress() = showLoader()

    fun hideProgress() = hideLoader()

    fun showError(message: String) = showMessage(message)

    fun trackEvent(eventName: String) = logEvent(eventName)

    fun logData(eventName: String) = logEvent(eventName)

    /** The bottom bar's title: the user's name (getProfileName). */
    fun getTitleText(): String = getProfileName()

    fun getScreenTitle(): String = getProfileName()

    override fun onDestroy() {
        hideLoader()
        super.onDestroy()
    }
}
