package org.gallarel.rustcomponents.sdk

/**
 * Frees the native void Rust future named by handle via the free function.
 */
internal object RoomSetTopic5: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(handle)
    }
}
