package auth

import android.content.Context
import android.content.SharedPreferences
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

/**
 * Keeps the AppAuth sign-in state of the branded senders' logins (one per process), saved as
 * AppAuth's JSON in the app's private preferences.
 */
class AuthStateManager private constructor(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("auth_state", Context.MODE_PRIVATE)

    private var current: AuthState = preferences.getString(KEY_STATE, null)
        ?.let { AuthState.jsonDeserialize(it) } ?: AuthState()

    /** Takes in a token answer (or its error) and saves the updated state. */
    fun updateAuthState(response: TokenResponse?, ex: AuthorizationException?): AuthState {
        current.update(response, ex)
        preferences.edit().putString(KEY_STATE, current.jsonSerializeString()).apply()
        return current
    }

    companion object {
        private const val KEY_STATE = "state"

        @Volatile
        private var instance: AuthStateManager? = null

        fun getInstance(context: Context): AuthStateManager =
            instance ?: synchronized(this) {
                instance ?: AuthStateManager(context.applicationContext).also { instance = it }
            }
    }
}
