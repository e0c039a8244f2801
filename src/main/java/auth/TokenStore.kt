package auth

import ch.klara.ehealth.oauth.domain.AccessToken

/** The signed-in user's tokens, for the process's lifetime. */
object TokenStore {
    val instance get() = this

    @get:JvmName("accessToken")
    var accessToken: AccessToken? = null

    fun getAccessToken(): AccessToken? = accessToken

    fun currentToken(): AccessToken? = accessToken

    fun get(): AccessToken? = accessToken
}
