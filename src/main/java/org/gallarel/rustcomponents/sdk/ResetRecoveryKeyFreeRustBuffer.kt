package org.gallarel.rustcomponents.sdk

/**
 * Releases the native future used by `resetRecoveryKey`.
 */
internal object ResetRecoveryKeyFreeRustBuffer: (Long) -> Unit {
    override fun invoke(handle: Long) {
        // Pairs with the rust_buffer complete call; the handle is unusable afterwards.
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle)
    }
}
