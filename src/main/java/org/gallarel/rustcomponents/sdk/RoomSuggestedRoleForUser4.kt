/*
 * Completes a RustBuffer-result native future by handle, with the outcome reported through
 * callStatus, and returns its buffer.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSuggestedRoleForUser4 : (Long, UniffiRustCallStatus) -> uniffi.matrix_sdk.RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): uniffi.matrix_sdk.RustBuffer.ByValue {
        val buffer = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, callStatus)
        // Re-wrap the returned buffer as the matrix_sdk crate's RustBuffer type
        return uniffi.matrix_sdk.RustBuffer.create(buffer.capacity.toULong(), buffer.len.toULong(), buffer.data)
    }
}
