/*
 * Frees the RustBuffer-result native future that the given handle identifies.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSuggestedRoleForUser5 : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle)
    }
}
