/*
 * Sends handle and status to the native void-future complete function, which writes the call's
 * outcome into status.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetIsFavourite4: (Long,UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(handle, status)
    }
}
