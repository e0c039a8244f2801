/*
 * Hands handle and status to the native void-future complete function; the finished call's outcome
 * lands in status.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetTopic4: (Long,UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(handle, status)
    }
}
