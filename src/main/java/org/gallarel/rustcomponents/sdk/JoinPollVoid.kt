/*
 * Polls a void native future by handle, forwarding the continuation callback and data value to
 * native code.
 */
package org.gallarel.rustcomponents.sdk

internal object JoinPollVoid: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(handle, callback, data)
}
