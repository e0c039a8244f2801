package ch.klara.ehealth.oauth.data.dto

import ch.klara.ehealth.oauth.domain.AccessToken

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class TokenResponseDto(

    @c_2("access_token")
    val accessToken: String,

    @c_2("expires_in")
    val expiresIn: Long,

    @c_2("refresh_expires_in")
    val refreshExpiresIn: Long,

    @c_2("refresh_token")
    val refreshToken: String,

    @c_2("token_type")
    val tokenType: String,

    @c_2("id_token")
    val idToken: String,

    @c_2("not_before_policy", alternate = ["not-before-policy"])
    val notBeforePolicy: Long,

    @c_2("session_state")
    val sessionState: String,

    @c_2("scope")
    val scope: String
) : Serializable {

    /**
     * Copies every field one-to-one; expiresIn and refreshExpiresIn pass through as received, not
     * turned into absolute times.
     */
    fun toAccessToken() = AccessToken(
        accessToken = accessToken,
        expiresIn = expiresIn,
        refreshExpiresIn = refreshExpiresIn,
        refreshToken = refreshToken,
        tokenType = tokenType,
        idToken = idToken,
        notBeforePolicy = notBeforePolicy,
        sessionState = sessionState,
        scope = scope
    )
}
