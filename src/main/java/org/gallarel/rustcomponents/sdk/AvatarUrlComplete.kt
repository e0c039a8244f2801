/*
 * Completes a native future whose value arrives as a RustBuffer.ByValue, wrapped as a callable
 * Function2 object.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import kotlin.jvm.functions.Function2

/**
 * The complete callback for async functions
 *
 */
@Suppress("VARIABLE_IN_SINGLETON_WITHOUT_THREAD_LOCAL")
internal object AvatarUrlComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    /**
     * The buffer returned by the rust_buffer completion binding is handed back as is.
     */
    override operator fun invoke(handle: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
