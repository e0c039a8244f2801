package com.selrenia.matrixclient.data

/**
 * Sealed, so every subtype is declared here. A msg left null gives a null exception message.
 */
sealed class MatrixClientException(val msg: String? = null) : RuntimeException(msg) {
    /**
     * Exception thrown when a user tries to login or is logged in as a different user.
     */
    class DifferentUserLoggedInException : MatrixClientException()
    /**
     * Exception thrown when the logged in session is null.
     */
    class LoggedInSessionNull : MatrixClientException()

    /**
     * This is the only subtype with a fixed message.
     */
    class TokenFetchException : MatrixClientException(msg = "Failed to fetch login token")

}
