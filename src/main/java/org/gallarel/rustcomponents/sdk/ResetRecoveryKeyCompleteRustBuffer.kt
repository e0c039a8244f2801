package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

/**
 * Completes the native future used by `resetRecoveryKey` and returns its buffer.
 */
internal object ResetRecoveryKeyCompleteRustBuffer: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) : RustBuffer.ByValue {
        // The buffer carries the String result; read it only if callStatus reports success.
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, callStatus)
    }
}
