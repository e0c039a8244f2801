/*
 * Hands the code-exchange parameters to the repository instance from
 * AuthenticationRepositoryImpl.getInstance() and returns its Resource, which holds an AccessToken
 * on success.
 */
package tc

import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.data.repository.AuthenticationRepositoryImpl
import ch.klara.ehealth.oauth.domain.AccessToken

/** Exchanges an authorization code (with its PKCE verifier) for the user's tokens. */
class TokenRequest {
    /**
     * Keeps no state of its own; each call fetches the instance again and returns the repository's
     * Resource unchanged.
     */
    suspend fun fetchToken(
        code: String,
        grantType: String,
        clientId: String,
        redirectUri: String,
        codeVerifier: String,
        codeChallenge: String,
        codeChallengeMethod: String,
    ): Resource<AccessToken> = AuthenticationRepositoryImpl.getInstance().getAccessToken(
        code, grantType, redirectUri, clientId, codeVerifier, codeChallenge, codeChallengeMethod
    )
}
