/*
 * Gson target for the token endpoint's JSON reply, which toAccessToken maps onto the domain
 * AccessToken. The notBeforePolicy field reads either "not_before_policy" or "not-before-policy".
 */
package ch.klara.ehealth.oauth.data.dto

import ch.klara.ehealth.oauth.domain.AccessToken

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave null in a
 * property declared non-null.
 */
data class TokenResponseDto(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("expires_in")
    val expiresIn: Long,

    @SerializedName("refresh_expires_in")
    val refreshExpiresIn: Long,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("token_type")
    val tokenType: String,

    @SerializedName("id_token")
    val idToken: String,

    @SerializedName("not_before_policy", alternate = ["not-before-policy"])
    val notBeforePolicy: Long,

    @SerializedName("session_state")
    val sessionState: String,

    @SerializedName("scope")
    val scope: String
) : Serializable {

    /**
     * Copies every field unchanged, so expiresIn and refreshExpiresIn stay relative durations as
     * received rather than being converted to timestamps.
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
