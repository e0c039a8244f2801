/*
 * Walks the sign-in flow against the local server. The authentication config is registered, and an
 * authorization request with a fresh PKCE verifier is built. Its URL is fetched directly to
 * capture the code in the redirect. That code and the same verifier are exchanged for a token,
 * which is saved in the session before userLogin and the patient API calls that run with it.
 */
package ch.klara.ehealth.oauth

import android.net.Uri
import auth.AppConfigHolder
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.epr.request.LinkPatientRequestDto
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.data.APIProvider
import ch.klara.ehealth.oauth.data.repository.AuthenticationRepositoryImpl
import ch.klara.ehealth.oauth.domain.AuthenticationConfig
import ch.klara.ehealth.oauth.internal.swisslogin.SwissIDLoginRequest
import ch.klara.epost_dev.Device
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import net.openid.appauth.CodeVerifierUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionHolder
import stubs.server.LocalServer
import tc.TokenRequest

/** The eHealth sign-in: discovery, the browser's redirect, the PKCE code exchange, then the patient API. */
@RunWith(RobolectricTestRunner::class)
class SwissIdSignInTest {
    @Test
    fun codeExchangedWithPkceSignsInAndLinksThePatient() = runBlocking {
        // Prepares the device and its local server before any URL is built from Device.server.
        Device.prepare()
        val realm = "https://auth.login.example/realms/patients/protocol/openid-connect"
        val config = AuthenticationConfig.Builder("patient-app", "patientapp:/oauth2ffredirect", "patientapp:/oauth2fflogoutredirect")
            .scope("openid email offline_access").authUrl("$realm/auth").tokenUrl("$realm/token").logoutUrl("$realm/logout").issuer("https://auth.login.example/").build()
        // Registers this config and the portal URL with the app before the request is prepared.
        AppConfigHolder.launchSwissId(RuntimeEnvironment.getApplication(), "", "", "https://patient.portal.example/", config)

        // The same verifier serves the authorization request and the token exchange; under PKCE a
        // different one would fail the exchange.
        val verifier = CodeVerifierUtil.generateRandomCodeVerifier()
        val authRequest = SwissIDLoginRequest().prepareAuthorizationRequest(config, verifier)
        // the browser, sent to this machine as backend.url sends the app: the sign-in page redirects back into the app
        val uri = authRequest.toUri()
        // Only the auth URL's path and query are kept, appended to the local server's base URL
        // with the leading slash dropped.
        val page = URL(Device.server.baseUrl() + uri.encodedPath!!.substring(1) + "?" + uri.encodedQuery).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header holds the app's redirect URI with the
        // code in its query.
        page.instanceFollowRedirects = false
        val code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code")!!

        // The challenge and its method are derived from the same verifier used in the
        // authorization request.
        val token = TokenRequest().fetchToken(code, "authorization_code", config.clientId, config.redirectUri, verifier,
            CodeVerifierUtil.deriveCodeVerifierChallenge(verifier), CodeVerifierUtil.getCodeVerifierChallengeMethod())
        SessionHolder.store().saveAccessToken((token as Resource.Success).data)
        // userLogin for user id 1 must succeed with the stored token.
        assertTrue(AuthenticationRepositoryImpl.getInstance().userLogin("1") is Resource.Success)

        val patients = APIProvider.provideUserLoginRetrofit().create(PatientAPI::class.java)
        // Links the patient by the number given; the returned patient id is compared below.
        val linked = patients.linkPatient("1", LinkPatientRequestDto("756.1234.5678.97")).body()!!
        // The user's email must be the server's seed address, and its patient must be the one just
        // linked.
        assertEquals(LocalServer.SEED_EMAIL, patients.getUser("1").body()!!.email)
        assertEquals(linked.patient!!.id, patients.getUser("1").body()!!.patient!!.id)
    }
}
