/*
 * Polls this void-result native future, passing the handle, continuation callback and callback
 * data unchanged to the native side.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomUpdatePowerLevelsForUsers3 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(handle, callback, callbackData)
    }
}
