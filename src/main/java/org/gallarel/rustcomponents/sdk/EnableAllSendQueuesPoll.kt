/*
 * Polls a void native future, wrapped as a Function3 object so async call code can invoke it.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.functions.Function3

/**
 * The poll callback for async functions
 *
 */
@Suppress("VARIABLE_IN_SINGLETON_WITHOUT_THREAD_LOCAL")
internal object EnableAllSendQueuesPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    /**
     * The handle, continuation callback and data pass unchanged to the void poll binding, which
     * matches EnableAllSendQueuesComplete.
     */
    override operator fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(handle, callback, data)
}
