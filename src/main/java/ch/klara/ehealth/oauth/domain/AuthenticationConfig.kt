/*
 * Holds an OpenID Connect client's settings, assembled through Builder. Create the builder with
 * the three required values, chain the optional setters, then call build, which copies each
 * builder value into a read-only property once. Optional values left unset stay null, and
 * discoveryUrl is derived from issuer.
 */
package ch.klara.ehealth.oauth.domain

/**
 * The OpenID Connect client the sign-in uses: its id, redirect addresses, scope and the
 * provider's endpoints (explicit, or found through discoveryUrl).
 */
class AuthenticationConfig private constructor(builder: Builder) {
    /**
     * Values are copied at construction, so changing the builder after build does not affect this
     * instance.
     */
    val clientId = builder.clientId
    val redirectUri = builder.redirectUri
    val postLogoutRedirectUri = builder.postLogoutRedirectUri
    val scope = builder.scope
    val action = builder.action
    val idpHint = builder.idpHint
    val idpHintParameter = builder.idpHintParameter
    val loginHint = builder.loginHint
    val samlArtifact = builder.samlArtifact
    val authorizationEndpoint = builder.authUrl
    val tokenEndpoint = builder.tokenUrl
    val userInfoEndpoint = builder.userInfoUrl
    val endSessionEndpoint = builder.logoutUrl
    val issuer = builder.issuer
    /**
     * Trailing slashes are stripped first, so an issuer with or without one gives the same
     * discovery path. It is null when no issuer is set.
     */
    val discoveryUrl = builder.issuer?.let { it.trimEnd('/') + "/.well-known/openid-configuration" }

    /**
     * idpHintParameter and loginHint have no chained setter and can only be set through their
     * public vars.
     */
    class Builder(val clientId: String, val redirectUri: String, val postLogoutRedirectUri: String) {
        var scope: String? = null
        var action: String? = null
        var idpHint: String? = null
        var idpHintParameter: String? = null
        var loginHint: String? = null
        var samlArtifact: String? = null
        var authUrl: String? = null
        var tokenUrl: String? = null
        var userInfoUrl: String? = null
        var logoutUrl: String? = null
        var issuer: String? = null

        /**
         * Each setter returns the builder through apply, so calls chain up to build.
         */
        fun scope(value: String) = apply { scope = value }
        fun action(value: String) = apply { action = value }
        fun idpHint(value: String) = apply { idpHint = value }
        fun samlArtifact(value: String) = apply { samlArtifact = value }
        fun authUrl(value: String) = apply { authUrl = value }
        fun tokenUrl(value: String) = apply { tokenUrl = value }
        fun userInfoUrl(value: String) = apply { userInfoUrl = value }
        fun logoutUrl(value: String) = apply { logoutUrl = value }
        fun issuer(value: String) = apply { issuer = value }
        fun build() = AuthenticationConfig(this)
    }
}
