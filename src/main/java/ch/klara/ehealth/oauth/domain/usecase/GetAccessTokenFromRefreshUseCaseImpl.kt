/*
 * Gets a new access token through the repository with the refresh_token grant, using the refresh
 * token from TokenStore and the client id from AppConfigHolder. Only a successful result is
 * written into the session, and then committed; every result is logged by its type and returned to
 * the caller.
 */
package ch.klara.ehealth.oauth.domain.usecase

import android.util.Log
import ch.klara.ehealth.oauth.data.repository.AuthenticationRepositoryImpl
import ch.klara.ehealth.oauth.domain.AccessToken
import ch.klara.ehealth.core.domain.Resource
import auth.AppConfigHolder
import auth.TokenStore
import sc.AuthenticationRepository
import session.SessionHolder

class GetAccessTokenFromRefreshUseCaseImpl(
    private val authenticationRepository: AuthenticationRepository
) {

    /**
     * Uses the shared repository instance from getInstance when no repository is passed in.
     */
    constructor() : this(AuthenticationRepositoryImpl.getInstance())


    suspend fun refreshAccessToken(): Resource<AccessToken> {

        // If TokenStore has no token or no refresh token, the call is still made, with an empty
        // string as the refresh token.
        val result = authenticationRepository.getAccessToken(
            "refresh_token",
            TokenStore.get()?.refreshToken ?: "",
            AppConfigHolder.get().clientId
        )

        // Failure results skip the session update and are returned as they are.
        if (result is Resource.Success) {
            SessionHolder.get().changeToken(result.data)
            SessionHolder.get().commit()
        }

        // Logs only the result's class name, such as Success, and none of the token data.
        Log.i("RefreshUseCaseImpl", "getAccessToken: ${result::class.java.simpleName}")

        return result
    }
}
