package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

/**
 * Completes the native future used by `recoverAndReset` and returns its buffer.
 */
internal object RecoverAndResetCompleteRustBuffer: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) : RustBuffer.ByValue {
        // Failure is written into callStatus; check it before using the returned buffer.
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, callStatus)
    }
}
