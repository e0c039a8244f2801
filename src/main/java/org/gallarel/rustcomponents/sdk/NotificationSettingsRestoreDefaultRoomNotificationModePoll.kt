/*
 * Forwards a future handle, continuation callback and data value, in that order, to the native
 * void poll function, returning nothing.
 */
package org.gallarel.rustcomponents.sdk

internal object NotificationSettingsRestoreDefaultRoomNotificationModePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
     override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(handle,callback,data) }
}
