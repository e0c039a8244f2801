/*
 * Runs coroutine bodies at once on the calling thread, with no dispatch. The coroutine's
 * thread-context elements are installed around the first run. The two public starters report a
 * result that is ready at once, or a synchronous throw, to the completion right away. If the body
 * suspends, they leave the rest to the body. The two internal helpers instead run a block as the
 * body of a ScopeCoroutine and turn its job state into a direct return value, or into
 * COROUTINE_SUSPENDED when the caller must wait.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.intrinsic

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

public fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    // The returned continuation is used from here on, so coroutine debug probes can track this
    // start.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Thread-context elements of the completion's context are installed for the first run
        // only. The finally block restores the previous values even when the body throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed completion. The early return stops the result check
        // below from also resuming.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When the body suspends, it resumes the completion itself later, so resuming here would
    // resume twice.
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(@Suppress("UNCHECKED_CAST") (result as T)))
    }
}

public fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(@Suppress("UNCHECKED_CAST") (result as T)))
    }
}

/**
 * The ScopeCoroutine itself is the completion, so a later resumption after suspension finishes the
 * scope directly.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(receiver: R, block: suspend R.() -> T): Any? {
    val r = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce moves the job to completing with r. A block failure wrapped as
    // CompletedExceptionally comes back out as an exceptional state.
    val state = makeCompletingOnce(r)
    // still waiting for children to complete
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    // unboxState strips any internal wrapper so the caller gets the plain value.
    return state.unboxState()
}

/**
 * Works like undispatchedResult, but a timeout that cancelled this very scope does not hide a
 * result the block already produced.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedResultCancellable(receiver: R, block: suspend R.() -> T): Any? {
    val r = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(r)
    return when {
        state === COMPLETING_WAITING_CHILDREN -> {
            COROUTINE_SUSPENDED
        }
        state is CompletedExceptionally -> {
            val cause = state.cause
            // Any other cause is rethrown, including a timeout owned by a different coroutine.
            // Example: the block returns 5 but this scope's own timeout has fired. The code gets
            // past this line and the next, so 5 is returned.
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
            // If the block itself failed, its own exception wins over the timeout.
            if (r is CompletedExceptionally) throw r.cause
            r // job was cancelled, but the result of the main code was computed successfully
        }
        else -> {
            state.unboxState()
        }
    }
}
