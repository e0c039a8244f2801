/*
 * Frees the void-result native future that the given handle identifies.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomUnbanUser5 : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle)
    }
}
