/*
 * Completes a void-result native future by its handle, with the call's outcome written into
 * callStatus.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetUnreadFlag4 : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, callStatus)
    }
}
