/*
 * Builds an AppAuth authorization request for the authorization code flow.
 * prepareAuthorizationRequest gets its endpoints from getServiceConfiguration. When the config has
 * an authorization endpoint, those endpoints are used directly; otherwise the discovery document
 * is downloaded and parsed through fetchDiscovery. The built request then gets the client id,
 * redirect URI, scope and PKCE code verifier. An identity-provider hint and a login hint are added
 * when the config sets them.
 */
package ch.klara.ehealth.oauth.internal.swisslogin

import android.net.Uri
import ch.klara.ehealth.oauth.domain.AuthenticationConfig
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import app.apierror.BackendHostSetting as ConnectionFactory
import org.json.JSONObject as JsonObject

class SwissIDLoginRequest() {

    /**
     * Reads the whole stream as text and leaves closing the stream to the caller.
     */
    private fun readStream(stream: InputStream): String {
        val reader: Reader = BufferedReader(InputStreamReader(stream))
        val buffer = CharArray(1024)
        val builder = StringBuilder()
        var read = 0
        // read holds the character count from the last call, so only the filled part of the buffer
        // is appended, for example 300 of 1024 characters on a short final read; -1 ends the loop.
        while (reader.read(buffer).also({ read = it }) != -1) {
            builder.append(buffer, 0, read)
        }
        return builder.toString()
    }

    /** Fetches the discovery doc at the given uri.*/
    suspend fun fetchDiscovery(discoveryURL: String): AuthorizationServiceConfiguration {
        // Declared outside the try so that finally can close it; it stays null if the connection
        // fails before the stream is opened.
        var `is`: InputStream? = null
        try {
            val conn: HttpURLConnection = ConnectionFactory.openConnection(Uri.parse(discoveryURL))
            conn.setRequestMethod("GET")
            conn.setDoInput(true)
            conn.connect()

            `is` = conn.getInputStream()
            // Exceptions from JSON parsing or from building the discovery object reach the caller
            // after the stream is closed.
            val jsonDiscovery: JsonObject = JsonObject(readStream(`is`))
            return AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(jsonDiscovery))
        } finally {
            `is`?.close()
        }
    }

    /**Prepares the authorization request that initiates the auth flow.*/
    suspend fun prepareAuthorizationRequest(
        config: AuthenticationConfig,
        codeVerifier: String
    ): AuthorizationRequest = withContext(Dispatchers.IO) {
        // This may block on network I/O, which is why the whole builder runs on Dispatchers.IO.
        val serviceConfig: AuthorizationServiceConfiguration = getServiceConfiguration(config)

        val authRequest = AuthorizationRequest.Builder(
            serviceConfig,
            config.clientId,
            "code",
            Uri.parse(config.redirectUri)
        )
            .setScope(config.scope)
            .setCodeVerifier(codeVerifier)

        // The hint goes out as an extra request parameter named by idpHintParameter, or
        // kc_idp_hint when that is null.
        config.idpHint?.let {
            authRequest.setAdditionalParameters(
                hashMapOf(
                    Pair(
                        config.idpHintParameter ?: "kc_idp_hint",
                        it
                    )
                )
            )
        }

        config.loginHint?.let { authRequest.setLoginHint(it) }
        return@withContext authRequest.build()
    }

    suspend fun getServiceConfiguration(config: AuthenticationConfig): AuthorizationServiceConfiguration {

        // Explicit endpoints avoid any network call; the registration endpoint is passed as null.
        if (config.authorizationEndpoint != null)
            return AuthorizationServiceConfiguration(
                Uri.parse(config.authorizationEndpoint), Uri.parse(
                    config.tokenEndpoint
                ), null, Uri.parse(config.endSessionEndpoint)
            )

        // Without an authorization endpoint, discoveryUrl must be set, or the !! throws.
        return fetchDiscovery(config.discoveryUrl!!)
    }
}
