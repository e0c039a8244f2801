/*
 * Releases the native void Rust future named by handle through the free entry point.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetIsFavourite5: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_free_void`(handle)
    }
}
