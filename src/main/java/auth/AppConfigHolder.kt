package auth

import android.content.Context
import ch.klara.ehealth.oauth.domain.AuthenticationConfig
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The sign-in settings the app starts with (AppInitializer hands them over through
 * launchSwissId): application context, OpenID client, onboarding page and the backend that takes
 * the user login.
 */
object AppConfigHolder {
    val instance get() = this

    lateinit var context: Context
        private set
    lateinit var config: AuthenticationConfig
        private set
    var onboardingUrl: String = ""
        private set
    var acrValues: String = ""
        private set
    private var loginBaseUrl: String = ""

    val authenticationConfig: AuthenticationConfig get() = config

    fun context(): Context = context

    fun appContext(): Context = context.applicationContext

    fun authenticationConfig(): AuthenticationConfig = config

    fun appConfig(): AuthenticationConfig = config

    fun get(): AuthenticationConfig = config

    fun launchSwissId(
        context: Context,
        onboardingUrl: String,
        acrValues: String,
        baseUrl: String,
        authenticationConfig: AuthenticationConfig,
    ) {
        this.context = context.applicationContext
        this.onboardingUrl = onboardingUrl
        this.acrValues = acrValues
        this.loginBaseUrl = baseUrl
        this.config = authenticationConfig
    }

    /** Root of the sign-in provider (its token endpoint's scheme, host and port). */
    fun baseUrl(): String {
        val token = (config.tokenEndpoint ?: config.issuer ?: loginBaseUrl).toHttpUrl()
        return token.newBuilder().encodedPath("/").query(null).build().toString()
    }

    fun userLoginBaseUrl(): String = loginBaseUrl
}
