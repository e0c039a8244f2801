package config

import ch.klara.ehealth.core.config.BackendEnvironment
import ch.klara.ehealth.core.config.BuildEnvironment

/**
 * The environment the eHealth part runs against, set once at start (AppInitializer): the
 * backends' base URLs and API versions and the sign-in provider.
 */
object AppConfig {
    private var backendEnvironment: BackendEnvironment? = null
    private var buildEnvironment: BuildEnvironment? = null

    @get:JvmName("instance")
    val instance get() = this

    fun getInstance() = this

    fun setEnvironments(backendEnvironment: BackendEnvironment, buildEnvironment: BuildEnvironment) {
        this.backendEnvironment = backendEnvironment
        this.buildEnvironment = buildEnvironment
    }

    fun getBackendEnvironment(): BackendEnvironment =
        checkNotNull(backendEnvironment) { "AppConfig.setEnvironments has not run" }

    /** Base URL of the patient backend (documents, user). */
    val baseUrl: String get() = getBackendEnvironment().SWISS_POST_BASE_URL

    fun current() = Current

    /** The add button closes the app once the session is no longer signed in (e.g. maintenance). */
    fun shouldCloseApp(): Boolean = !session.authenticated

    /** Author type of a document by the signed-in patient, and of one by another person (upload/edit). */
    fun currentUserAuthorType() = "PATIENT"
    fun otherAuthorType() = "PROFESSIONAL"

    /** A release build (AppInitializer's build environment is not a debug one). */
    fun isRelease(): Boolean = buildEnvironment?.isDebug == false

    /**
     * Hosts EHealthAppSession.isUrlAllowed tells apart: the patient backend (user, login), the
     * real API (consents, feature switches, profile: the DI's real Retrofit) and the mock one.
     */
    object endpoints {
        val appUrl: String get() = getBackendEnvironment().SWISS_POST_BASE_URL
        val apiUrl: String get() = getBackendEnvironment().EPR_BASE_URL
        val consentUrl: String get() = getBackendEnvironment().RM_TUB_BASE_URL
    }

    /** State of the current sign-in, set by the start and the sign-in (EHealthAppSession). */
    object session {
        @Volatile var authenticated = false
        @Volatile var loggedIn = false
        var demoMode = false
        var offlineMode = false
    }

    /** Values of the current environment as the data layer reads them. */
    object Current {
        /** OpenID discovery document of the sign-in provider. */
        val discoveryUrl: String
            get() = getBackendEnvironment().swissIdEnvironment.ISSUER.trimEnd('/') + "/.well-known/openid-configuration"

        /** API version segment of the patient backend's paths. */
        val tenantId: String get() = getBackendEnvironment().SWISS_POST_API_VERSION

        @JvmName("tenantIdValue")
        fun tenantId(): String = tenantId

        fun baseUrl(): String = AppConfig.baseUrl
    }
}
