package org.gallarel.rustcomponents.sdk

/**
 * Releases the native future used by `recoverAndReset`.
 */
internal object RecoverAndResetFreeRustBuffer: (Long) -> Unit {
    override fun invoke(handle: Long) {
        // Must match the rust_buffer poll and complete variants used for this handle.
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle)
    }
}
