/*
 * Ends the user's SwissID session through the AppAuth end-session flow and reports progress as
 * LogoutStatus LiveData. endSession publishes Loading, loads the provider configuration through
 * SwissIDLoginRequest, builds an EndSessionRequest carrying the ID token hint and the post-logout
 * redirect URI, and registers a one-shot activity-result callback before launching the browser
 * intent. When the result arrives, handleResult disposes the shared AuthorizationService and reads
 * the returned intent. An EndSessionResponse leads to finishSession, which posts Success and
 * clears SessionHolder. An AuthorizationException or a missing intent posts Error instead.
 */
package ch.klara.ehealth.oauth.internal.swisslogout

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.klara.ehealth.oauth.domain.AuthenticationConfig
import ch.klara.ehealth.oauth.domain.AuthenticationException
import ch.klara.ehealth.oauth.internal.swisslogin.SwissIDLoginRequest
import ch.klara.ehealth.core.domain.DocumentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import session.SessionHolder
import status.LogoutStatus

/**
 * Ends a SwissID session and publishes the progress as [LogoutStatus] via [status].
 */
class SwissIDLogoutService(
  private val context: Context,
  private val coroutineScope: CoroutineScope
) {

  /**
   * Backing store for status; endSession writes it synchronously with setValue, while the result
   * path writes it with postValue.
   */
  private val _status = MutableLiveData<LogoutStatus>()
  /**
   * Holds the AuthorizationService created by the latest endSession call; handleResult disposes it
   * once the activity result comes back.
   */
  private var authorizationService : AuthorizationService? = null

  /**
   * LiveData provides the latest [LogoutStatus].
   */
  val status: LiveData<LogoutStatus>
    get() = _status

  private fun postError(exception: AuthenticationException) {
    // Every failure reaches observers as LogoutStatus.Error wrapping a
    // DocumentError.ApiErrorException around the given AuthenticationException.
    _status.postValue(LogoutStatus.Error(DocumentError.ApiErrorException(exception)))
  }

  /**
   * Returns false only when the result carries no intent at all; an intent holding an
   * AuthorizationException still returns true, and only the error is posted.
   */
  private fun handleResult(result: ActivityResult): Boolean {
    var successful = true
    val data = result.data

    // The service is needed only to build the end-session intent, so it is disposed before the
    // result is inspected.
    authorizationService?.dispose()

    if (data != null) {
      // Both objects are parsed from the same intent and checked independently, so a response and
      // an exception in one intent would post both Success and Error.
      val authState = EndSessionResponse.fromIntent(data)
      val ex = AuthorizationException.fromIntent(data)

      if (authState != null) {
        finishSession()
      }

      if (ex != null) {
        // Uses "Canceled" as the message when the exception has no localized message.
        postError(AuthenticationException.factory.newTimeout(ex.localizedMessage ?: "Canceled"))
      }
    } else {
      // A result without any intent counts as a failed logout.
      successful = false
      postError(AuthenticationException.factory.newTimeout("Canceled"))
    }
    return successful
  }

  /**
   * Local session data is cleared only when the provider returned an EndSessionResponse; the
   * screens waiting for the logout then see Success.
   */
  private fun finishSession() {
    // Success is posted before the token and request data are cleared; postValue delivers it later
    // on the main thread.
    _status.postValue(LogoutStatus.Success)
    SessionHolder.instance.accessToken = null
    SessionHolder.instance.clearRequestData()
  }

  /**
   * Loads the [AuthorizationServiceConfiguration] for [appConfig].
   *
   * @return [AuthorizationServiceConfiguration]
   */
  private suspend fun createLoginRequest(appConfig: AuthenticationConfig): AuthorizationServiceConfiguration {
    val loginRequest = SwissIDLoginRequest()
    return loginRequest.getServiceConfiguration(appConfig)
  }

  /**
   * Ends the session for the SwissID
   *
   * @param registryOwner activity result registry owner
   * @param config an instance of [AuthenticationConfig] as configuration
   * @param idToken ID token of the session to end
   */
  suspend fun endSession(
    registryOwner: ActivityResultRegistryOwner,
    config: AuthenticationConfig,
    idToken: String
  ) {
    // setValue is synchronous and must run on the main thread, so observers see Loading before the
    // configuration load suspends.
    _status.setValue(LogoutStatus.Loading)

    val serviceConfiguration = createLoginRequest(config)
    val endSessionRequest =  EndSessionRequest.Builder(serviceConfiguration)
      .setPostLogoutRedirectUri(Uri.parse(config.postLogoutRedirectUri))
      .setIdTokenHint(idToken)
      .build()

    // lateinit lets the callback refer to its own launcher so that it can unregister itself.
    lateinit var launcher: ActivityResultLauncher<Intent>
    // The callback unregisters the launcher before handling the result, so each registration under
    // this key serves exactly one logout result.
    launcher = registryOwner.activityResultRegistry.register(
      "swissid_logout",
      ActivityResultContracts.StartActivityForResult()
    ) { result ->
      launcher.unregister()
      handleResult(result)
    }

    // A fresh service is created on every call and replaces any earlier reference.
    authorizationService = AuthorizationService(context)

    // The property was assigned on the previous line, so the non-null assertion holds here.
    val intent = authorizationService!!.getEndSessionRequestIntent(endSessionRequest)
    coroutineScope.launch {
      launcher.launch(intent)
    }
  }
}
