/*
 * Runs an OAuth authorization-code login with PKCE through AppAuth and reports the outcome as
 * LoginStatus values on a LiveData. startLogin posts Idle, registers a one-shot activity-result
 * callback, creates a code verifier, then builds the authorization intent and launches it. When
 * that activity returns, handleActivityResult saves authorization data and either posts a failure
 * or calls fetchAccessToken, which exchanges the code using the verifier kept in the shared
 * codeVerifier field. A token response with data goes on to userLogin, which fetches the discovery
 * configuration before posting Success. Failures are both posted as events and saved through
 * SessionHolder's store.
 */
package ch.klara.ehealth.oauth.internal.swisslogin

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.klara.ehealth.oauth.domain.AccessToken
import ch.klara.ehealth.oauth.domain.AuthenticationConfig
import ch.klara.ehealth.oauth.domain.AuthenticationException
import ch.klara.ehealth.oauth.domain.AuthorizationData
import com.google.gson.Gson
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.CodeVerifierUtil as PkceUtils
import config.AppConfig
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import auth.AppConfigHolder
import status.LoginStatus
import tc.ServiceConfigRequest
import tc.TokenRequest
import session.SessionHolder

class SwissIDLoginService(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Holds the AppAuth service from the most recent startLogin; it is disposed when the next
     * login starts or when the activity result arrives.
     */
    private var authService: AuthorizationService? = null
    /**
     * Written by startLogin and read later by fetchAccessToken, so it must stay unchanged between
     * launching the intent and the token exchange; a second startLogin in between replaces it.
     */
    private var codeVerifier: String = ""

    /**
     * Most updates use postValue from coroutines, but postIdle assigns value directly, which
     * LiveData only allows on the main thread.
     */
    private val events = MutableLiveData<LoginStatus>()
    private val TAG = "SwissIDLoginService"
    fun getEvents(): LiveData<LoginStatus> = events
    private fun fetchAccessToken(code: String, accessToken : String?) {
        coroutineScope.launch {
            Log.i(TAG, "getAccessToken: code ${if (code.isNotEmpty()) "received" else "empty"}")
            Log.i(TAG, "getAccessToken: access token ${if (accessToken != null) "present" else "absent"}")

            var tokenRequest = TokenRequest()

            // The challenge and method are derived again here from the stored verifier rather than
            // carried over from the authorization request.
            val response = tokenRequest.fetchToken(
                code,
                "authorization_code",
                AppConfigHolder.appConfig().clientId,
                AppConfigHolder.appConfig().redirectUri,
                codeVerifier,
                PkceUtils.deriveCodeVerifierChallenge(codeVerifier),
                PkceUtils.getCodeVerifierChallengeMethod()
            )

            Log.i(TAG, "getAccessToken: token ${if (response.data != null) "received" else "absent"}")

            // Fill in the access token from the authorization response when the token response lacks one
            response.data?.let {
                // Example: if the token response has a null accessToken and the authorization
                // response carried one, finalToken is a copy holding that one; if both are null it
                // stays null.
                var finalToken = it
                if (it.accessToken == null) {
                    finalToken = it.copy(accessToken = accessToken)
                }
                SessionHolder.store().saveAccessToken(finalToken)
                SessionHolder.store().clear()
                userLogin(finalToken)
            }
            // Data and error are checked independently, so a response carrying both runs both
            // blocks.
            response.error?.let {error ->
                Log.i(TAG, "getAccessToken: $error")
                val userError = AuthenticationException.factory.newFailure(error.toString())
                SessionHolder.store().saveError(userError)
                postError(error)
            }
        }
    }
    /**
     * Returns true whenever result data exists, even when it carries an error; the registered
     * callback ignores this value.
     */
    private fun handleActivityResult(result: ActivityResult): Boolean {
        val intent = result.data
        authService?.dispose()
        Log.i(TAG, "onActivityResult: $intent")
        return if (intent != null) {
            val resp = AuthorizationResponse.fromIntent(intent)
            val ex = AuthorizationException.fromIntent(intent)
            Log.i(TAG, "onActivityResult resp: ${if (resp != null) "received" else "none"}.")
            Log.i(TAG, "onActivityResult ex: $ex")
            resp?.let {response ->
                val code = response.authorizationCode
                // Missing access token, state or session_state become empty strings, while a
                // missing code leaves data null and null is still saved below.
                val data = code?.let {code1 ->
                    AuthorizationData(
                        code = code1,
                        accessToken = response.accessToken ?: "",
                        state = response.state ?: "",
                        sessionState = response.additionalParameters["session_state"] ?: ""
                    )
                }

                SessionHolder.store().saveAuthorizationData(data)

                // A response without a code is reported as a failure whose message is "Canceled",
                // built with newFailure, not newCancelled.
                if (code != null) {
                    fetchAccessToken(code, response.accessToken)
                }else {
                    // No authorization code: treat as a cancelled login
                    val userError = AuthenticationException.factory.newFailure("Canceled")
                    postError(DocumentError.ApiErrorException(userError))
                    SessionHolder.store().saveError(userError)
                }
            }
            // Handled separately from resp, so an intent holding both a response and an exception
            // posts both outcomes.
            ex?.let {
                postError(DocumentError.ApiErrorException(it))
                SessionHolder.store().saveError(AuthenticationException.factory.newFailure(it.toString()))
            }
            true
        } else {
            Log.i(TAG,"onActivityResult error")
            // No result data: treat as a cancelled login
            val userError = AuthenticationException.factory.newCancelled("Canceled")
            postError(DocumentError.ApiErrorException(userError))
            SessionHolder.store().saveError(userError)
            false
        }
    }

    private fun postError(error: DocumentError) = events.postValue(LoginStatus.Failure(error))

    private fun postSuccess(token: AccessToken) = events.postValue(LoginStatus.Success(token))

    private fun postIdle() { events.value = LoginStatus.Idle }
    /**
     * The fetched configuration is only logged; posting Success depends on the fetch succeeding,
     * and any other Resource state is only logged.
     */
    private fun userLogin(token: AccessToken) {
        coroutineScope.launch {
            val serviceConfigRequest = ServiceConfigRequest()

            val response = serviceConfigRequest.fetch(
                discoveryUrl = AppConfig.current().discoveryUrl,
            )

            Log.i(TAG, "userLogin: ${Gson().toJson(response)}")

            when (response) {
                is Resource.Success -> {
                    SessionHolder.store().clear()
                    postSuccess(token)
                }
                is Resource.Failure -> postError(response.error)
                else -> Log.i(TAG, "userLogin: unknown")
            }
        }
    }

    suspend fun startLogin(owner: ActivityResultRegistryOwner, config: AuthenticationConfig) {
        // postIdle sets value synchronously, so the caller's coroutine must be on the main thread
        // at this point.
        postIdle()

        // lateinit lets the callback refer to its own launcher; unregistering on the first result
        // frees the "swissid_login" key so a later startLogin can register it again.
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = owner.activityResultRegistry.register(
            "swissid_login", StartActivityForResult()
        ) { result ->
            launcher.unregister()
            handleActivityResult(result)
        }

        // A new verifier for each login overwrites the previous one.
        codeVerifier = PkceUtils.generateRandomCodeVerifier()

        // Fetch the authorization request
        val request = SwissIDLoginRequest()
        val authRequest = request.prepareAuthorizationRequest(config, codeVerifier)

        val authRequestService = AuthorizationService(context)
        val authIntent = authRequestService.getAuthorizationRequestIntent(authRequest)

        authService?.dispose()
        authService = authRequestService
        // Switches to the main dispatcher for the launch, since startLogin itself may resume on
        // another dispatcher after suspending.
        withContext(Dispatchers.Main) {
            launcher.launch(authIntent)
        }
    }

}
