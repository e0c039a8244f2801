/*
 * Retrofit declaration of the OpenID Connect token endpoint, sent as form fields. One overload
 * exchanges an authorization code with PKCE values, and the other renews with a refresh token.
 * Both return the raw Response so callers can check the status before reading the body.
 */
package ch.klara.ehealth.oauth.data

import retrofit2.Response

import ch.klara.ehealth.oauth.data.dto.TokenResponseDto

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthenticationClient {

    /**
     * The leading slash resolves against the host root and drops any path in the base URL.
     */
    @POST("/realms/sanela/protocol/openid-connect/token")
    @FormUrlEncoded
    suspend fun getToken(
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("client_id") clientId: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("code_challenge") codeChallenge: String,
        @Field("code_challenge_method") codeChallengeMethod: String
    ): Response<TokenResponseDto>

    /**
     * This overload sends no code or redirect URI, and the caller supplies the grant type.
     */
    @POST("/realms/sanela/protocol/openid-connect/token")
    @FormUrlEncoded
    suspend fun getToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String
    ): Response<TokenResponseDto>
}
