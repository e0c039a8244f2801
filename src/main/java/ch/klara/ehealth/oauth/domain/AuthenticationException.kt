package ch.klara.ehealth.oauth.domain

import rc.ErrorSourceProvider

/**
 * Exception that will be thrown in case of any troubles connected to authentication
 *
 * Consists of error message, error source and error code.
 */
class AuthenticationException(
    private val source: String,
    private val code: Int,
    message: String
) : Exception(message) {

    /**
     * Each factory stamps the error with the source from ErrorSourceProvider and one of the codes
     * below. The code tells callers whether the user cancelled, the flow failed or it timed out.
     */
    companion object Factory {
        val factory get() = Factory

        const val AUTHENTICATION_CANCELLED_ERROR_CODE = 0
        const val AUTHENTICATION_FAILED_ERROR_CODE = 1
        const val AUTHENTICATION_TIMEOUT_ERROR_CODE = 3

        public fun newFailure(message: String) = AuthenticationException(
            ErrorSourceProvider.getSource(),
            AUTHENTICATION_FAILED_ERROR_CODE,
            message
        )

        public fun newCancelled(message: String) = AuthenticationException(
            ErrorSourceProvider.getSource(),
            AUTHENTICATION_CANCELLED_ERROR_CODE,
            message
        )

        public fun newTimeout(message: String) = AuthenticationException(
            ErrorSourceProvider.getSource(),
            AUTHENTICATION_TIMEOUT_ERROR_CODE,
            message
        )
    }
}
