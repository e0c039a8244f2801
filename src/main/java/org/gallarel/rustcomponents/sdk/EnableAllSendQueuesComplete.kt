/*
 * Completes a void native future through the shared UniffiLib binding, wrapped as a callable
 * Function2 object.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.functions.Function2

/**
 * The complete callback for async functions
 *
 */
@Suppress("VARIABLE_IN_SINGLETON_WITHOUT_THREAD_LOCAL")
internal object EnableAllSendQueuesComplete: Function2<Long, UniffiRustCallStatus, Unit> {
    /**
     * Both arguments pass through unchanged, and the result is Unit.
     */
    override operator fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, continuation)
}
