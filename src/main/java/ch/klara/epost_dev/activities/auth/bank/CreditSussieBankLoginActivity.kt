/*
 * Runs an OAuth authorization-code request against a bank's endpoint using AppAuth and hands the
 * returned code and state back to the caller. onCreate decodes the redirection details from the
 * detailJson extra, reads the provider id, creates the AuthorizationService and starts the request
 * at once. The service's intent is launched for a result. The callback turns a successful response
 * into extras on RESULT_OK and finishes in every case, so this screen has no interaction of its
 * own.
 */
package ch.klara.epost_dev.activities.auth.bank

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.klara.epost_dev.activities.BaseActivity
import com.google.gson.Gson
import com.valrelin.data.model.BankRedirectionDataModel
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost_dev.databinding.ActivityCreditSussieBankLoginBinding
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import app.prefs.SecurePreferences2

class CreditSussieBankLoginActivity : BaseActivity() {

    private var detailJson = ""
    private var providerId = ""
    private lateinit var redirectionDataModel: BankRedirectionDataModel
    private lateinit var binding: ActivityCreditSussieBankLoginBinding
    private lateinit var broadcastManager: LocalBroadcastManager
    private lateinit var authService: AuthorizationService

    /**
     * A non-OK result, or an OK result without data or without a parsable response, finishes
     * without setResult, so the caller receives RESULT_CANCELED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {

                var data = result.data

                if (data != null) {

                    val intent = data

                    val response = AuthorizationResponse.fromIntent(intent)
                    val exception = AuthorizationException.fromIntent(data)

                    if (response != null) {

                        var output = Intent()
                        // Both values are returned as strings; the state is what the provider
                        // echoed back, originally set from redirectionDataModel.state.
                        output.putExtra("intent_bank_code", response.authorizationCode.toString())
                        output.putExtra("intent_bank_state", response.state.toString())

                        setResult(Activity.RESULT_OK, output)

                    } else {
                        exception?.printStackTrace()
                    }
                }
                finish()

            } else {

                finish()

            }
        }

    /**
     * Start authorization for this service
     */
    private fun startAuthorization() {
        val serviceConfig = AuthorizationServiceConfiguration(
            Uri.parse(redirectionDataModel.providerAuthEndpointUri),
            Uri.parse("")
        )

        val clientId = redirectionDataModel.clientId
        val redirectURL = Uri.parse(redirectionDataModel.clientRedirectionEndpointUrl)

        // Extra query parameters sent with the request: the provider id from the intent and the
        // stored user email.
        val additionalParameters = java.util.HashMap<String, String>()


        additionalParameters["provider_id"] = providerId
        additionalParameters["username"] = SecurePreferences2.getUserEmail().toString()

        val authRequestBuilder =
            AuthorizationRequest.Builder(
                serviceConfig, clientId!!,
                "code", redirectURL
            )

        // Requests a fixed scope and passes the server-supplied state through unchanged.
        authRequestBuilder.setScope("urn:blink:xs2a:pss:write")
            .setState(redirectionDataModel.state).setAdditionalParameters(additionalParameters)
        // Clearing nonce and code verifier means the request carries no nonce and no PKCE code
        // challenge, which AppAuth would otherwise generate.
        authRequestBuilder.setNonce(null).setCodeVerifier(null)
        val authRequest = authRequestBuilder.build()

        val authIntent = authService.getAuthorizationRequestIntent(authRequest)
        resultLauncher.launch(authIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditSussieBankLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        broadcastManager = LocalBroadcastManager.getInstance(this)
        authService = AuthorizationService(this)

        // Both extras are optional by hasExtra, but when present the !! requires a non-null string
        // value.
        if (intent.hasExtra("detailJson")) {
            detailJson = intent.extras!!.getString("detailJson")!!
        }

        redirectionDataModel =
            Gson().fromJson(detailJson, BankRedirectionDataModel::class.java)

        if (intent.hasExtra("pay_auth_provider_id")) {
            providerId = intent.extras!!.getString("pay_auth_provider_id")!!
        }

        // Must follow the authService and redirectionDataModel assignments above, since
        // startAuthorization reads both.
        startAuthorization()

    }

    override fun onDestroy() {
        // Releases the AuthorizationService created in onCreate before the activity is torn down.
        authService.dispose()
        super.onDestroy()
    }


}
