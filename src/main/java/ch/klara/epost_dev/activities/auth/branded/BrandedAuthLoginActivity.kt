/*
 * Runs a sender's branded login: it parses the sender's folder settings from the detailJson extra,
 * asks the view model for a stored third-party login token, and either uses that token at once or
 * starts an OAuth authorization-code flow. The steps are chained through LiveData observers: an
 * empty token leads to requestSenderToken, whose result arrives in thirdPartyToken and calls
 * startOAuthFlow. The browser result returns in authLauncher, which exchanges the code, reports
 * the access token through exchangeLoginToken, then finishes or opens the sender web view.
 * folderData is shared by every step.
 */
package ch.klara.epost_dev.activities.auth.branded

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import archive.viewmodel.UserProfileMgmtViewModel
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import ch.klara.epost.R
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.activities.BrandedSenderWebViewActivity
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import com.valrelin.data.model.ThirdPartyTokenRequest
import androidx.activity.result.contract.ActivityResultContracts
import net.openid.appauth.ClientSecretBasic
import auth.AuthStateManager
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

class BrandedAuthLoginActivity : BaseActivity() {

    /**
     * Receives the token response after each successful code exchange.
     */
    private lateinit var stateManager: AuthStateManager
    private lateinit var authService: AuthorizationService
    private lateinit var viewModel: UserProfileMgmtViewModel
    private var detailJson: String = ""
    /**
     * Assigned only in onCreate, and only when the detailJson extra is present. Its
     * activateSenderLogin and activateSenderAppWebsite flags decide how each path ends.
     */
    private lateinit var folderData: ArchiveBrandedUnbrandedFolderData


    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val authLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val intent = it.data!!
                // Parsed up front but only printed when no AuthorizationResponse can be read.
                val authException = AuthorizationException.fromIntent(it.data)
                val authResponse = AuthorizationResponse.fromIntent(intent)

                if (authResponse != null) {
                    val tokenRequest = authResponse.createTokenExchangeRequest()
                    // The client secret from folderData is sent as HTTP Basic authentication on
                    // the token request.
                    val clientAuth = ClientSecretBasic(folderData.clientSecret)
                    // The callback runs later, so the return below stops the trailing finish()
                    // from closing the activity before the exchange completes.
                    authService.performTokenRequest(tokenRequest, clientAuth)
                    { response, ex ->
                        if (response != null) {
                            stateManager.updateAuthState(response, ex)
                            val accessToken = response.accessToken!!

                            exchangeLoginToken(accessToken)
                            // Login on and website off finishes. Website on opens the web view.
                            // Both off leaves the activity open.
                            if (folderData.activateSenderLogin && !folderData.activateSenderAppWebsite) {
                                // just finish
                                finish()
                            } else if (folderData.activateSenderAppWebsite) {
                                //activate open WebView
                                openSenderWebView(accessToken)
                            }
                        } else {
                            // A failed exchange ends the screen, with no retry.
                            if (ex != null) ex.printStackTrace()
                            finish()
                        }
                    }
                    return@registerForActivityResult
                }

                // Reached when the result is OK but carries no authorization response.
                authException?.printStackTrace()
            }
            // A cancelled flow or one without result data also ends here.
            finish()
        }


    private fun startOAuthFlow(jwtToken: String) {

        val serviceConfig = AuthorizationServiceConfiguration(
            Uri.parse(folderData.urlOAuth),
            Uri.parse(folderData.urlAccessToken)
        )

        // The "code" response type asks for an authorization code, which authLauncher exchanges
        // for tokens.
        val authRequestBuilder = AuthorizationRequest.Builder(
            serviceConfig,
            folderData.clientId,
            "code",
            Uri.parse("com.example.mailbox://oauth2redirect")
        )

        // The scope is a template. For example, "openid {jweToken}" becomes "openid " followed by
        // the token from the view model.
        authRequestBuilder.setScope(folderData.scope.replace("{jweToken}", jwtToken))
        val authRequest = authRequestBuilder.build()

        // start auth activity
        authLauncher.launch(authService.getAuthorizationRequestIntent(authRequest))
    }

    //this should open the WebUI
    private fun openSenderWebView(accessToken: String) {
        val intent =
            Intent(this, BrandedSenderWebViewActivity::class.java).apply {

                // The {access_token} placeholder in the sender URL is replaced with the fresh
                // token.
                putExtra("URL", folderData.urlAppSender.replace("{access_token}", accessToken))
                putExtra("IMAGE", folderData.logo)
                putExtra("COLOR", folderData.backgroundColor)

            }

        startActivity(intent)
        finish()
    }


    private fun handleSenderLoginResult(
        data: ArchiveBrandedUnbrandedFolderData,
        accessToken: String?
    ) {
        // With a null or empty token, a new sender token is requested, which leads on to
        // startOAuthFlow.
        if (accessToken.isNullOrEmpty()) {
            requestSenderToken()
        } else if (data.activateSenderLogin && !data.activateSenderAppWebsite) {
            // stop...
            finish()
        } else if ((data.activateSenderLogin && data.activateSenderAppWebsite) ||
            (!data.activateSenderLogin && data.activateSenderAppWebsite)
        ) {
            openSenderWebView(accessToken)
        }
    }

    private fun observeViewModel() {

        viewModel.title.observe(this, Observer {
            showMessage(it)
        })

        viewModel.pageCount.observe(this, Observer {
            // pageCount carries a string resource id, not text.
            showMessage(getString(it))
        })

        viewModel.loading.observe(this, Observer {
            if (it) showLoading() else hideLoading()
        })

        viewModel.thirdPartyToken.observe(this, Observer {
            // Each emission launches a new authorization flow.
            startOAuthFlow(it)
        })

        viewModel.thirdPartyLoginToken.observe(this, Observer {
            // Relies on folderData having been parsed in onCreate before any value arrives.
            handleSenderLoginResult(folderData, it)
        })

        viewModel.toastMessage.observe(this, Observer {
            // Any other toast message is ignored.
            if (it == "no-internet-connection") showNoInternet()
        })
    }



    private fun exchangeLoginToken(accessToken: String) {
        val request = ThirdPartyLoginTokenRequest(
            folderData.senderName,
            folderData.senderTenantId,
            folderData.senderCompanyId,
            accessToken
        )
        // The tenant id goes both inside the request and as a separate argument.
        viewModel.putThirdPartyLoginToken(request, folderData.senderTenantId)
    }


    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        val repository =
            KlaraRepository(
                apiCalls,
                "https://portal.example/"
            )
        viewModel = UserProfileMgmtViewModel(
            application,
            networkHelper, repository
        )
    }

    private fun loadTenantData() {

        // The first network step. Its result arrives in the thirdPartyLoginToken observer.
        viewModel.fetchThirdPartyLoginToken(folderData.senderTenantId)
    }

    private fun requestSenderToken() {
        val request = ThirdPartyTokenRequest(
            SecurePreferences2.getTenantId(),
            "https://identity.example",
            SecurePreferences2.getUserEmail()!!,
            "https://gateway.example",
            folderData.senderTenantId
        )

        viewModel.fetchThirdPartyToken(request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_login)

        stateManager = AuthStateManager.getInstance(this)
        authService = AuthorizationService(this)

        // initViewModel must run before observeViewModel, because the observers read the lateinit
        // viewModel.
        initViewModel()
        observeViewModel()
        // loadTenantData reads folderData right after this, so the detailJson extra is effectively
        // required.
        if (intent.hasExtra("detailJson")) {
            detailJson = intent.extras?.getString("detailJson")!!
            folderData =
                Gson().fromJson(detailJson, ArchiveBrandedUnbrandedFolderData::class.java)
        }

        loadTenantData()
    }

    override fun onDestroy() {
        // Releases the resources of the AuthorizationService created in onCreate.
        authService.dispose()
        super.onDestroy()
    }
}
