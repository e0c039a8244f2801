/*
 * Holds the fields of an OAuth token response as one serializable value, with every field
 * nullable.
 */
package ch.klara.ehealth.oauth.domain

import java.io.Serializable

data class AccessToken(
    val accessToken: String?,
    val expiresIn: Long?,
    val refreshExpiresIn: Long?,
    val refreshToken: String?,
    val tokenType: String?,
    val idToken: String?,
    val notBeforePolicy: Long?,
    val sessionState: String?,
    val scope: String?

) : Serializable
