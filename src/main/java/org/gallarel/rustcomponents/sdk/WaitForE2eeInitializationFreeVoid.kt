package org.gallarel.rustcomponents.sdk

/**
 * Releases the native future used by `waitForE2eeInitializationTasks`.
 */
internal object WaitForE2eeInitializationFreeVoid: (Long) -> Unit {
    override fun invoke(handle: Long) {
        // Void free variant, matching the void poll and complete calls.
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle)
    }
}
