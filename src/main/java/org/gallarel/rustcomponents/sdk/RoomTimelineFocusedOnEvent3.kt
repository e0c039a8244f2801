/*
 * Polls this pointer-result native future by passing the handle, continuation callback and
 * callback data unchanged to the native side.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomTimelineFocusedOnEvent3 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(handle, callback, callbackData)
    }
}
