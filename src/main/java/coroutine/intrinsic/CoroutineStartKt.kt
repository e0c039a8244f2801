/*
 * Starts coroutines by resuming them through their continuation interceptor (the dispatcher)
 * instead of running them on the caller's stack. The start request is sent with a successful Unit
 * result. If starting throws, the shared helper first fails the completion continuation with the
 * error and then rethrows it. The waiting code sees the failure, and the caller still gets the
 * exception.
 */
package coroutine.intrinsic

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Fails this continuation with e and then rethrows e, so a start error is both delivered to the
 * completion and raised to the caller.
 */
private fun Continuation<*>.handleResumeException(e: Throwable) {
    resumeWith(Result.failure(e))
    throw e
}

public fun Continuation<Unit>.startCoroutineCancellable(completion: Continuation<*>) {
    try {
        // The resume goes through the interceptor, so the body runs later on the dispatcher and
        // not inside this call.
        intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.handleResumeException(e)
    }
}

public fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.handleResumeException(e)
    }
}

/**
 * onCancellation is passed straight to the cancellable resume. It is the only starter here that
 * can supply one.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null,
) {
    try {
        createCoroutineUnintercepted(receiver, completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.handleResumeException(e)
    }
}
