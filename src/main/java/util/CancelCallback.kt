package util

/** Asked by long operations whether to stop. */
fun interface CancelCallback {
    fun isCancelled(): Boolean
}
