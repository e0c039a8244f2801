/*
 * Forwards a future handle, continuation callback and data value, in that order, to the native i8
 * poll function.
 */
package org.gallarel.rustcomponents.sdk

internal object NotificationSettingsIsRoomMentionEnabledPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
     override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(handle,callback,data) }
}
