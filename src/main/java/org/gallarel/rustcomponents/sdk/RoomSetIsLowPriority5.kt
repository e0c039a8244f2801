/*
 * Frees the native void Rust future named by handle via the free function.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetIsLowPriority5: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(handle)
    }
}
