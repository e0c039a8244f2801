/*
 * Polls a native future whose result is a RustBuffer, passing the continuation callback and its
 * data through unchanged.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSuggestedRoleForUser3 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
