package sc

import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.domain.AccessToken

/** Token requests of the sign-in (authorization code and refresh) and the backend's login call. */
interface AuthenticationRepository {
    suspend fun getAccessToken(
        code: String,
        grantType: String,
        redirectURL: String,
        clientId: String,
        codeVerifier: String,
        codeChallenge: String,
        codeChallengeMethod: String
    ): Resource<AccessToken>

    suspend fun getAccessToken(grantType: String, refreshToken: String, clientId: String): Resource<AccessToken>

    suspend fun userLogin(version: String): Resource<Unit>
}
