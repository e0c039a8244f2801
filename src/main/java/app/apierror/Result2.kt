package app.apierror

/**
 * Sealed class to represent the result of an API operation
 */
sealed class Result2<out T> {
    data class Success<T : Any>(val data: T) : Result2<T>()
    /**
     * Error with a message and a code; the code is -1 when none is given.
     */
    data class Error(
        val msg: String,
        val code: Int = -1,
        val errorId: String? = null
    ) : Result2<Nothing>() {
        /** The same text under the name the error handlers read. */
        val message: String get() = msg
    }
}
