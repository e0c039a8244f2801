/*
 * Frees the native void Rust future named by handle by forwarding it to the free function.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSendCallNotificationIfNeeded5: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(handle)
    }
}
