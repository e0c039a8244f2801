/*
 * Serializable value holding an authorization code, access token, state and session state.
 */
package ch.klara.ehealth.oauth.domain

import java.io.Serializable

data class AuthorizationData(
    val code: String,
    val accessToken: String,
    val state: String,
    val sessionState: String
) : Serializable
