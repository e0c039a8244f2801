/*
 * Runs token and login requests through SafeCallAPI.callApi on two Retrofit-created clients and
 * returns Resource values. Both token overloads convert a successful response's data with
 * toAccessToken and return every other Resource case unchanged, while userLogin returns the
 * wrapped result as it is. The companion getInstance lazily builds one shared instance from
 * APIProvider's two Retrofit setups.
 */
package ch.klara.ehealth.oauth.data.repository

import ch.klara.ehealth.core.data.SafeCallAPI
import ch.klara.ehealth.oauth.data.APIProvider
import ch.klara.ehealth.oauth.data.AuthenticationClient
import ch.klara.ehealth.oauth.data.UserLoginClient
import ch.klara.ehealth.oauth.domain.AccessToken
import ch.klara.ehealth.core.domain.Resource
import sc.AuthenticationRepository

public class AuthenticationRepositoryImpl(
    private val authenticationClient: AuthenticationClient,
    private val userLoginClient: UserLoginClient
) : AuthenticationRepository {

    /**
     * Exchanges an authorization code for a token, sending the PKCE verifier, challenge and method
     * with it. The arguments are passed to getToken by position, so the order of these parameters
     * must match getToken's.
     */
    override suspend fun getAccessToken(
        code: String,
        grantType: String,
        redirectURL: String,
        clientId: String,
        codeVerifier: String,
        codeChallenge: String,
        codeChallengeMethod: String
    ): Resource<AccessToken> {
        return when (val result = SafeCallAPI.callApi {
            authenticationClient.getToken(
                code, grantType, redirectURL, clientId, codeVerifier, codeChallenge, codeChallengeMethod
            )
        }) {
            is Resource.Success -> Resource.Success(result.data.toAccessToken())
            is Resource.Error -> result
            is Resource.Failure -> result
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Refresh overload: it maps the result the same way as the code exchange, but sends only the
     * grant type, refresh token and client id.
     */
    override suspend fun getAccessToken(
        grantType: String,
        refreshToken: String,
        clientId: String,
    ): Resource<AccessToken> {
        return when (val result = SafeCallAPI.callApi {
            authenticationClient.getToken(
                grantType, refreshToken, clientId
            )
        }) {
            is Resource.Success -> Resource.Success(result.data.toAccessToken())
            is Resource.Error -> result
            is Resource.Failure -> result
            Resource.Loading -> Resource.Loading
        }
    }

    override suspend fun userLogin(version: String): Resource<Unit> {
        val response = SafeCallAPI.callApi { userLoginClient.userLogin(version) }
        return response
    }

    companion object {
        /**
         * Shared repository instance; access it through getInstance().
         */
        @Volatile
        private lateinit var instance: AuthenticationRepository

        fun getInstance(): AuthenticationRepository {
            // The first check skips the lock once the instance is built. The second check, inside
            // synchronized, stops two threads that both saw it unbuilt from each creating an
            // instance.
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) instance = AuthenticationRepositoryImpl(
                        APIProvider.provideRetrofit().create(AuthenticationClient::class.java),
                        APIProvider.provideUserLoginRetrofit().create(UserLoginClient::class.java)
                    )
                }
            }
            return instance
        }
    }
}
