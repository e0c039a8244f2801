/*
 * Provides a custom view whose button asks for confirmation and then logs the user out of SwissID.
 * Clicking shows a non-cancelable dialog; its positive button, labelled by the sdk flag, calls
 * doLogout, while the negative button only closes the dialog. doLogout runs performLogout in the
 * lifecycleScope of the owner set through setLifecycleOwner. performLogout creates a
 * SwissIDLogoutService, forwards every LogoutStatus to the optional listener, and updates the
 * button's enabled state. It ends the session only when both an ActivityResultRegistryOwner
 * activity and a stored ID token are available.
 */
package ch.klara.ehealth.oauth.view

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.lifecycleScope
import ch.klara.ehealth.oauth.domain.AuthenticationConfig
import ch.klara.ehealth.oauth.internal.swisslogout.SwissIDLogoutService
import auth.AppConfigHolder
import core.R
import auth.TokenStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import status.LogoutStatus

/**
 * A custom view containing a button.
 *
 * On click it asks for confirmation and then starts the logout flow when setup correctly.
 */
class LogoutButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  /**
   * Must be set through setLifecycleOwner before doLogout runs; otherwise checkNotNull throws.
   */
  private var lifecycleOwner: LifecycleOwner? = null
  /**
   * Changes only the label of the positive dialog button; the title and message stay the same.
   */
  private var sdk: Boolean = false

  /**
   * Register a listener for changes of [LogoutStatus]
   */
  var logoutStatusChangedListener: ((LogoutStatus) -> Unit)? = null

  // region: View related stuff

  private val logoutButton: Button

  private fun getButton(btn: LogoutButton): Button {
    return btn.logoutButton
  }

  init {
    // The layout is attached to this FrameLayout, so btnLogout is looked up among its inflated
    // children.
    val view = LayoutInflater.from(context).inflate(R.layout.logout_layout, this, true)
    logoutButton = view.findViewById(R.id.btnLogout)

    // A click only opens the confirmation dialog; the logout itself starts from the dialog's
    // positive button.
    logoutButton.setOnClickListener {
      btn -> onClick(this, btn)
    }
  }

  private fun onClick(btn: LogoutButton, view: View) {
    btn.showConfirmDialog()
  }

  // endregion

  // region: Logic realm

  private suspend fun startLogout(
    btn: LogoutButton,
    config: AuthenticationConfig,
    coroutineScope: CoroutineScope
  ) {
    btn.performLogout(config, coroutineScope)
  }

  // region: Find context and activity
  private val activity: AppCompatActivity
    get() {
      var ctx = context
      while (ctx is ContextWrapper) {
        if (ctx is AppCompatActivity) {
          return ctx
        }
        ctx = ctx.baseContext
      }
      throw NullPointerException("Unable to get Activity.")
    }

  private val androidxActivityResultRegistryOwner: ActivityResultRegistryOwner?
    get() {
      return activity as? ActivityResultRegistryOwner
    }

  // endregion

  private fun showConfirmDialog() {

    // true selects logout_confirm_sdk and false selects logout_confirm as the positive button
    // text.
    val msg = if (this.sdk) {
      R.string.logout_confirm_sdk
    } else {
      R.string.logout_confirm
    }

    // With cancelable set to false, back presses and outside touches do not close the dialog, so
    // one of the two buttons must be chosen.
    MaterialAlertDialogBuilder(context)
      .setTitle(R.string.logout_title)
      .setMessage(R.string.logout_message)
      .setNegativeButton(R.string.logout_cancel, { dialog: DialogInterface, which -> onDialogCancel(dialog, which) })
      .setCancelable(false)
      .setPositiveButton(
        msg,
        { dialog: DialogInterface, which -> onDialogConfirm(this, dialog, which) }
      )
      .show()
  }

  /**
   * Does nothing else, because the dialog closes itself when a button is clicked.
   */
  private fun onDialogCancel(dialog: DialogInterface?, which: Int) {
    // NOTE: Cancel the logout
  }

  private fun onDialogConfirm(btn: LogoutButton, dialog: DialogInterface?, which: Int) {
    btn.doLogout()
  }

  /**
   * Starts the logout flow.
   */
  fun doLogout() {
    // Throws IllegalStateException if setLifecycleOwner was never called.
    val coroutineScope = checkNotNull(lifecycleOwner).lifecycleScope

    coroutineScope.launch {
      startLogout(this@LogoutButton, AppConfigHolder.config, coroutineScope)
    }
  }

  private suspend fun performLogout(
    config: AuthenticationConfig,
    coroutineScope: CoroutineScope
  ) {
    // A new service is created for each confirmed logout and shares this coroutine scope.
    val logoutService = SwissIDLogoutService(AppConfigHolder.context, coroutineScope)

    logoutService.status.observeForever(
      Observer<LogoutStatus> { event ->
        logoutStatusChangedListener?.invoke(event)

        // Loading disables the button, while Idle and Error enable it again. Success changes
        // nothing, so after a successful logout the button stays disabled from the Loading state.
        when (event) {
          LogoutStatus.Loading -> {
            getButton(this).isEnabled = false
          }
          LogoutStatus.Idle -> {
            getButton(this).isEnabled = true
          }
          is LogoutStatus.Error -> {
            getButton(this).isEnabled = true
          }
          LogoutStatus.Success -> Unit
        }
      }
    )

    // The ID token from the stored access token becomes the end-session hint.
    val accessToken = TokenStore.accessToken
    val idToken = accessToken?.idToken

    // If the activity is not a registry owner or no ID token is stored, endSession is never
    // called, so the observer registered above receives no status.
    androidxActivityResultRegistryOwner?.let { eventsActivity ->
      idToken?.let { previousIdToken ->
        logoutService.endSession(eventsActivity, config, previousIdToken)
      }
    }
  }

  // endregion

  /**
   * Sets the lifecycle owner whose scope runs the logout flow.
   *
   * It has to be set before the logout flow is started.
   */
  fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
    // Its lifecycleScope runs each logout started from this view.
    this.lifecycleOwner = lifecycleOwner
  }

  /**
   * Sets whether the SDK variant of the confirm text is used in the logout dialog.
   */
  fun setSDK(sdk: Boolean) {
    // Read only when the confirmation dialog is built, so the change takes effect on the next
    // click.
    this.sdk = sdk
  }
}
