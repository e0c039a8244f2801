/*
 * Passes handle and status to the native void-future complete function; status receives the
 * outcome of the finished call.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSendCallNotificationIfNeeded4: (Long,UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(handle, status)
    }
}
