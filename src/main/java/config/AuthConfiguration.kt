package config

import android.content.Context
import android.net.Uri

/**
 * Where the OpenID sign-in (Keycloak realm, SwissID behind it) is reached and who the app is there.
 * The host follows the backend setting (system property "backend.url", set by tests and the start
 * command to the local server); without it the service's own host is used.
 */
class AuthConfiguration private constructor(context: Context) {

    private val base: String = (System.getProperty("backend.url")?.takeIf { it.isNotEmpty() }
        ?: "https://login.mailbox.example/").trimEnd('/') + "/realms/klp/protocol/openid-connect/"

    val authorizationEndpoint: Uri? = Uri.parse(base + "auth")
    val tokenEndpoint: Uri? = Uri.parse(base + "token")
    val clientId: String? = "epost-app"
    val scope: String? = "openid profile email offline_access"
    /** The app's own redirect scheme (its package name), received by AppAuth's redirect activity. */
    val redirectUri: Uri = Uri.parse(context.packageName + ":/oauth2redirect")

    companion object {
        @Volatile
        private var instance: AuthConfiguration? = null

        fun getInstance(context: Context): AuthConfiguration =
            instance ?: synchronized(this) {
                instance ?: AuthConfiguration(context.applicationContext).also { instance = it }
            }
    }
}
