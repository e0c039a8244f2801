/*
 * Polls a buffer-returning native future by handle, forwarding the continuation callback and data
 * value unchanged to native code.
 */
package org.gallarel.rustcomponents.sdk

internal object InviterPollRustBuffer: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
