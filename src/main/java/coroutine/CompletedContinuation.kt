/*
 * Holds a continuation's final result with optional cancellation handlers and cause;
 * invokeHandlers runs both handlers with a given cause.
 */
package coroutine

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * Cancelled exactly when a cancel cause was recorded.
     */
    val isCancelled: Boolean get() = cancelCause != null
    fun invokeHandlers(cont: CancellableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let { cont.invokeCancelHandler(it, cause) }
        onCancellation?.let { cont.invokeOnCancellation(it, cause) }
    }
}
