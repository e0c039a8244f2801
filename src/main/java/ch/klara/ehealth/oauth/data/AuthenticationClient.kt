package ch.klara.ehealth.oauth.data

import retrofit2.Response as v

import ch.klara.ehealth.oauth.data.dto.TokenResponseDto

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

interface AuthenticationClient {

    /**
     * Both overloads target the same token path and differ only in fields; this one sends an
     * authorization code with its PKCE verifier and challenge.
     */
    @o_2("/realms/sanela/protocol/openid-connect/token")
    @e_2
    suspend fun getToken(
        @c_2("code") code: String,
        @c_2("grant_type") grantType: String,
        @c_2("redirect_uri") redirectUri: String,
        @c_2("client_id") clientId: String,
        @c_2("code_verifier") codeVerifier: String,
        @c_2("code_challenge") codeChallenge: String,
        @c_2("code_challenge_method") codeChallengeMethod: String
    ): v<TokenResponseDto>

    /**
     * Refresh variant: sends just grant type, refresh token and client id.
     */
    @o_2("/realms/sanela/protocol/openid-connect/token")
    @e_2
    suspend fun getToken(
        @c_2("grant_type") grantType: String,
        @c_2("refresh_token") refreshToken: String,
        @c_2("client_id") clientId: String
    ): v<TokenResponseDto>
}
