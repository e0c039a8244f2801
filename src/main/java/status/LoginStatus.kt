package status

import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.oauth.domain.AccessToken

/** What a sign-in attempt reports to the screen. */
sealed class LoginStatus {
    data object Idle : LoginStatus()
    data object Loading : LoginStatus()
    data class Success(val token: AccessToken) : LoginStatus()
    data class Failure(val error: DocumentError) : LoginStatus()
}
