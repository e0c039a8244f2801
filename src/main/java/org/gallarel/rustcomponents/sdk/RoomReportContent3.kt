/*
 * Function object forwarding a future handle, continuation callback and continuation value
 * unchanged to UniffiLib's void poll call.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomReportContent3 : (Long, org.gallarel.rustcomponents.sdk.UniffiRustFutureContinuationCallback, Long) -> Unit {
  override fun invoke(handle: Long, callback: org.gallarel.rustcomponents.sdk.UniffiRustFutureContinuationCallback, continuation: Long) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(
      handle,
      callback,
      continuation,
    )
}
