/*
 * Polls a native future of the rust_buffer kind, wrapped as a callable Function3 object.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.functions.Function3

/**
 * The poll callback for async functions
 *
 */
@Suppress("VARIABLE_IN_SINGLETON_WITHOUT_THREAD_LOCAL")
internal object AccountUrlPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    /**
     * The arguments pass unchanged to the rust_buffer poll binding, which matches
     * AccountUrlComplete.
     */
    override operator fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
