package rc

import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.oauth.domain.AccessToken

/** What a sign-in attempt reports to the screen. */
sealed class LoginEvent {
    data object Idle : LoginEvent()
    data class Success(val token: AccessToken) : LoginEvent()
    data class Error(val error: DocumentError) : LoginEvent()
}
