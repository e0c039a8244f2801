/*
 * Runs a browser-based OpenID authorization code login with PKCE through AppAuth, then hands the
 * returned code to a view model that exchanges it for a refresh token. onCreate reads the
 * identity-provider hint, builds and observes the view model, and then starts the login. The
 * result returns through a launcher registered at construction. The view model's LiveData decides
 * what happens next: a token response moves on to onboarding, errors are shown, and the
 * refresh-token failure message closes the screen.
 */
package ch.klara.epost_dev.activities.auth.klp

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.activities.UserOnBoardingActivity
import com.valrelin.data.model.KLPTokenResponse
import config.AuthConfiguration
import app.databinding.MainLoginBinding
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.CodeVerifierUtil
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository
import settings.SettingsStore
import app.state.AppState
import archive.viewmodel.UserProfileMgmtViewModel

class KLPLoginActivity : BaseActivity() {

    /**
     * Sent as the kc_idp_hint request parameter. It stays "swissid" unless the starting intent
     * supplies another value.
     */
    private var loginType: String = "swissid"

    private lateinit var binding: MainLoginBinding
    private lateinit var settingsStore: SettingsStore
    private lateinit var viewModel: UserProfileMgmtViewModel

    private lateinit var authService: AuthorizationService
    private var configuration: AuthConfiguration? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. Every authorization result goes to onAuthResult.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onAuthResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        settingsStore = SettingsStore.getInstance(this)
        authService = AuthorizationService(this)
        configuration = AuthConfiguration.getInstance(this)

        if (intent.hasExtra("login_type_klp_or_swiz")) {
            loginType = intent.extras?.getString("login_type_klp_or_swiz")!!
        }
        // Only a provider equal to AppState.cacheKeyPrefix logs the KLP event; any other value,
        // including the default, logs the Swiss ID event.
        logEvent(if (loginType == AppState.cacheKeyPrefix) "HOME_KLARA_KLP_BUTTON" else "HOME_KLARA_SWISS_ID_BUTTON")

        // initViewModel must run before observeViewModel, which reads the lateinit viewModel.
        initViewModel()
        observeViewModel()
        startLogin()
    }

    override fun onDestroy() {
        authService.dispose()
        super.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.title.observe(this) { showErrorMessage(it) }
        viewModel.pageCount.observe(this) { showErrorResource(it) }
        viewModel.klpTokenResponse.observe(this) { navigateToOnBoarding(it) }
        viewModel.toastMessage.observe(this) { onRefreshTokenFailed(it) }
    }

    private fun showErrorMessage(msg: String) {
        showError(msg)
    }

    private fun showErrorResource(resId: Int) {
        showError(getString(resId))
    }

    private fun navigateToOnBoarding(klpTokenResponse: KLPTokenResponse) {
        val intent = Intent(this, UserOnBoardingActivity::class.java).apply {
            putExtra("key_klp_refresh_token", klpTokenResponse.refreshToken)
            putExtra("is_klp", true)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        // finishAffinity also closes the activities below this one in the task, so back navigation
        // cannot return to the login flow.
        finishAffinity()
    }

    private fun onRefreshTokenFailed(message: String) {
        if (message == "klp_refresh_token_fail") finish()
    }

    private fun initViewModel() {
        viewModel = UserProfileMgmtViewModel(
            application,
            NetworkHelper(this),
            KlaraRepository(ApiClient.createApiCalls(), "https://app.vendor.example/")
        )
    }

    private fun startLogin() {
        GlobalScope.launch {
            // The endpoints and client ID come from the shared AuthConfiguration and must be set;
            // the non-null assertions throw a NullPointerException otherwise.
            val serviceConfiguration = AuthorizationServiceConfiguration(
                configuration!!.authorizationEndpoint!!,
                configuration!!.tokenEndpoint!!
            )
            val clientId = configuration!!.clientId!!
            val redirectUri = configuration!!.redirectUri
            val extra = HashMap<String, String>().apply { put("kc_idp_hint", loginType) }

            val authRequestBuilder =
                AuthorizationRequest.Builder(serviceConfiguration, clientId, "code", redirectUri)
                    .setCodeVerifier(CodeVerifierUtil.generateRandomCodeVerifier())
            authRequestBuilder.setScope(configuration!!.scope).setAdditionalParameters(extra)
            authRequestBuilder.setPrompt("login")
            val authRequest = authRequestBuilder.build()

            val authIntent = authService.getAuthorizationRequestIntent(authRequest)
            loginLauncher.launch(authIntent)
        }
    }

    private fun onAuthResult(result: ActivityResult) {
        val data = result.data!!
        val authResponse = AuthorizationResponse.fromIntent(data)
        val authException = AuthorizationException.fromIntent(data)


        // A non-blank code starts the token exchange with the same redirect URI and verifier used
        // in the request. The outcome arrives through the observed LiveData.
        if (authResponse?.authorizationCode?.isNotBlank() == true) {
            authResponse.authorizationCode?.also {
                viewModel.fetchKlpRefreshToken(it, configuration!!.redirectUri.toString(), authResponse.request.codeVerifier)
            }
        } else if (authException == null && authResponse != null) {
            finish()
        }

        // Any authorization error closes the screen without showing a message.
        if (authException != null) {
            finish()
        }
    }
}
