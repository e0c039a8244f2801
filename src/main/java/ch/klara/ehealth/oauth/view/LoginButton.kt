/*
 * Provides a custom view that inflates a button and runs the SwissID login when it is clicked. A
 * click calls doLogin, which launches a coroutine in the lifecycleScope of the owner given through
 * setLifecycleOwner. That call must happen first, or doLogin throws. performLogin creates a
 * SwissIDLoginService, forwards each LoginStatus to the optional listener, and enables or disables
 * the button to match. It then starts the login with the AppCompatActivity found by unwrapping the
 * view's context.
 */
package ch.klara.ehealth.oauth.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import ch.klara.ehealth.oauth.domain.AuthenticationConfig
import ch.klara.ehealth.oauth.internal.swisslogin.SwissIDLoginService
import auth.AppConfigHolder
import core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import status.LoginStatus

/**
 * A custom view containing a button.
 *
 * On click it starts the login flow when setup correctly.
 */
class LoginButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  /**
   * Stays null until setLifecycleOwner is called; doLogin depends on it being set.
   */
  private var lifecycleOwner: LifecycleOwner? = null

  /**
   * Register a listener for changes of [LoginStatus]
   */
  var loginStatusChangedListener: ((LoginStatus) -> Unit)? = null

  // region: View related stuff

  private val loginButton: Button

  private fun getButton(btn: LoginButton): Button {
    return btn.loginButton
  }

  init {
    // attachToRoot is true, so the layout becomes a child of this FrameLayout and the returned
    // view is this layout itself.
    val view = LayoutInflater.from(context).inflate(R.layout.login_layout, this, true)
    loginButton = view.findViewById(R.id.btnLogin)

    // Passes this LoginButton rather than the clicked Button, because onClick needs the outer view
    // to call doLogin.
    loginButton.setOnClickListener { btn -> onClick(this, btn) }
  }

  private fun onClick(btn: LoginButton, view: View) {
    btn.doLogin()
  }

  // endregion

  // region: Logic realm

  private suspend fun startLogin(
    btn: LoginButton,
    config: AuthenticationConfig,
    coroutineScope: CoroutineScope
  ) {
    btn.performLogin(config, coroutineScope)
  }

  private suspend fun performLogin(
    config: AuthenticationConfig,
    coroutineScope: CoroutineScope
  ) {
    // A new service is created for each login attempt.
    val loginService = SwissIDLoginService(AppConfigHolder.context, coroutineScope)

    // observeForever is not bound to any lifecycle; each attempt adds an observer on its own new
    // service.
    loginService.getEvents().observeForever(
      Observer<LoginStatus> { event ->
        loginStatusChangedListener?.invoke(event)

        // Loading disables the button to block repeated clicks; both Success and Failure enable it
        // again, and Idle leaves it as it is.
        when (event) {
          LoginStatus.Loading -> {
            getButton(this).isEnabled = false
          }
          is LoginStatus.Success -> {
            getButton(this).isEnabled = true
          }
          is LoginStatus.Failure -> {
            getButton(this).isEnabled = true
          }
          LoginStatus.Idle -> Unit
        }
      }
    )

    // If the activity is not an ActivityResultRegistryOwner, no login starts, but the observer
    // above is already registered.
    androidxActivityResultRegistryOwner?.let {
      loginService.startLogin(it, config)
    }
  }

  // endregion

  /**
   * Sets the lifecycle owner whose scope runs the login flow.
   *
   * It has to be set before the login flow is started.
   */
  fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner
  }

  /**
   * Starts the login flow.
   */
  fun doLogin() {
    // checkNotNull throws IllegalStateException when setLifecycleOwner has not been called.
    val coroutineScope = checkNotNull(lifecycleOwner).lifecycleScope

    coroutineScope.launch {
      // The same scope is passed on so the login service launches its own work in it.
      startLogin(this@LoginButton, AppConfigHolder.config, coroutineScope)
    }
  }

  // region: Find context and activity

  private val activity: AppCompatActivity
    get() {
      // Unwraps nested ContextWrappers, for example a ContextThemeWrapper around the activity,
      // until an AppCompatActivity is found.
      var ctx = context
      while (ctx is ContextWrapper) {
        if (ctx is AppCompatActivity) {
          return ctx
        }
        ctx = ctx.baseContext
      }
      // Reached when the wrapper chain ends at a non-wrapper context without passing an
      // AppCompatActivity.
      throw NullPointerException("Unable to get Activity.")
    }

  private val androidxActivityResultRegistryOwner: ActivityResultRegistryOwner?
    get() {
      // as? yields null instead of throwing when the activity does not implement the registry
      // owner interface.
      return activity as? ActivityResultRegistryOwner
    }

  // endregion
}
