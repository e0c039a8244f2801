package coroutine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

internal fun <T> DispatchedTask<T>.resumeWithMode(useMode: Int) {
    /**
     * 获取DispatchedTask 申明是属性 [delegate]
     * 并且获取当前调用的模式 [useMode]
     */
    val dispatched = delegate
    // Mode 4 is treated as undispatched: it always takes the direct path below, even for a
    // DispatchedContinuation.
    val undispatched = useMode == 4 //判断是否开启了非分发
    // Dispatch is considered only when the requested mode's cancellability matches the task's own
    // resumeMode; a mismatch resumes directly.
    if (!undispatched
        && dispatched is DispatchedContinuation<*>
        && useMode.isCancellableMode  == resumeMode.isCancellableMode
    ){
        /**
         * dispatcher 获取当前相同的dispatcher [DispatchedContinuation.dispatcher]
         */
        val dispatcher = dispatched.dispatcher
        /**
         * 获取当前的 上下文环境 context
         */
        val context = dispatched.context
        /**
         * 判断是否需要分发，根据上下文和dispatcher
         */
        if (dispatcher.isDispatchNeeded(context)) {
            /**
             * 分发需要处理
             */
            dispatcher.dispatch(context, this) // OK, dispatch next event
        } else {
            /**
             * 不执行分发需要resume下一个执行 [resumeInEventLoop]
             */
            resumeInEventLoop()
        }
    } else {
        /**
         * 恢复直接执行非分发逻辑
         */
        resumeDirect(dispatched, undispatched )
    }
}

/**
 * 判断是可取消的模式
 * 第一步获取当前的模式 如果是 MODE_CANCELLABLE (1) || MODE_CANCELLABLE_REUSABLE (2)
 */
internal val Int.isCancellableMode: Boolean
    get() = this == 1 || this == 2
/**
 * 判断是可reusable模式
 * 第一步：获取当前的模式 如果是 MODE_CANCELLABLE_REUSABLE (2)
 */
internal inline val Int.isReusableMode: Boolean
    get() = this == 2

/**
 * 恢复直接执行非分发逻辑
 * 1. 模式 [useDoUndispatched]
 * 2. 非分发模式下 [delegate] 转为 [doIsDispatchedContinuation]，在其 continuation 的上下文中执行 resumeWith
 *  * 否则直接执行 [delegate] 的 resumeWith
 */
internal fun <T> DispatchedTask<T>.resumeDirect(delegate: Continuation<T>, useDoUndispatched: Boolean ) {
    val state = takeState() // NOTE: Must take state in any case, even if cancelled
    val exception = getExceptionalResult(state)
    // An exceptional state becomes a failed Result; any other state is unwrapped as a success.
    val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    if (useDoUndispatched) {
        // When useDoUndispatched is true the caller must pass a DispatchedContinuation, or this
        // cast throws.
        val doIsDispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation = doIsDispatchedContinuation.continuation
        val context = continuation.context
        val oldValue = updateThreadContext(context, doIsDispatchedContinuation.countOrElement)
        // NO_THREAD_ELEMENTS means nothing was installed, so no undispatched completion needs
        // tracking.
        val undispatchedCompletion =  if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else
            null
        try {
            doIsDispatchedContinuation.continuation.resumeWith(result)
        } finally {
            // The context is restored unless the undispatched completion reports it still holds
            // it.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}
/**
 * 在当前线程的 eventLoop 中恢复执行
 */

private fun DispatchedTask<*>.resumeInEventLoop() {
    /**
     * 获取当前线程的 eventLoop
     */
    val eventLoop = ThreadLocalEventLoop.eventLoop

    /**
     * 如果 eventLoop 的非受限循环已在运行，把任务交给它排队
     */
    if (eventLoop.isUnconfinedLoopActive()) {
        // A loop is already running on this thread, so the task is queued instead of being resumed
        // nested inside it.
        eventLoop.dispatchUnconfined(this)
    } else {
        // Paired with the decrement in finally, so the count is balanced even when resuming
        // throws.
        eventLoop.incrementUseCount(true)
        try {
            resumeDirect(delegate, true)
            // now process unconfined loop events until it becomes empty
            while (eventLoop.processUnconfinedEvent()) { }
        } catch (e: Throwable) {
            // Any throwable from the resume or from queued events goes to handleFatalException
            // instead of propagating.
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }

    }
}
