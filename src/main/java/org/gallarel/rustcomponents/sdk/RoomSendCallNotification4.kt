/*
 * Hands handle and status to the native void-future complete function, which fills status with the
 * call's outcome.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSendCallNotification4: (Long,UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(handle, status)
    }
}
