/*
 * Polls a void-returning native future by handle, forwarding the continuation callback and its
 * data value unchanged for the native side to use when the future can proceed.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomUploadAvatarPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        data: Long,
    ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(handle, callback, data)
}
