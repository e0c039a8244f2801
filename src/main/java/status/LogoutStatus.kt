package status

import ch.klara.ehealth.core.domain.DocumentError

/** Progress of a sign-out at the sign-in provider. */
sealed class LogoutStatus {
    data object Idle : LogoutStatus()
    data object Loading : LogoutStatus()
    data object Success : LogoutStatus()
    data class Error(val error: DocumentError) : LogoutStatus()
}
