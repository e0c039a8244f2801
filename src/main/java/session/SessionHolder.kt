package session

import config.AppConfig
import auth.TokenStore
import ch.klara.ehealth.oauth.domain.AccessToken
import ch.klara.ehealth.oauth.domain.AuthorizationData

/**
 * State of a sign-in in progress (authorization data, last error) and the way its token reaches
 * the TokenStore: saved at once, or changed and then committed (token refresh).
 */
object SessionHolder {
    val instance get() = this
    var authorizationData: AuthorizationData? = null
        private set
    var error: Throwable? = null
        private set
    private var pendingToken: AccessToken? = null

    var accessToken: AccessToken?
        get() = TokenStore.accessToken
        set(value) {
            TokenStore.accessToken = value
            // signed in while a token is stored (the session's consent and features read this)
            AppConfig.session.authenticated = value != null
        }

    fun store() = this

    fun get() = this

    fun saveAccessToken(token: AccessToken) {
        accessToken = token
    }

    fun saveAuthorizationData(data: AuthorizationData?) {
        authorizationData = data
    }

    fun saveError(throwable: Throwable) {
        error = throwable
    }

    fun changeToken(token: AccessToken) {
        pendingToken = token
    }

    fun commit() {
        pendingToken?.let { accessToken = it }
        pendingToken = null
    }

    /** Forgets the sign-in's request data; the token stays. */
    fun clear() = clearRequestData()

    fun clearRequestData() {
        authorizationData = null
        error = null
    }
}
