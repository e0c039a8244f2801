package org.gallarel.rustcomponents.sdk

/**
 * Releases the native future used by `recover`.
 */
internal object RecoverFreeVoidFuture: (Long) -> Unit {
    /**
     * The handle must not be polled or completed after this call.
     */
    override fun invoke(handle: Long) {
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle)
    }
}
