/*
 * Hands a future handle and call status on to UniffiLib's void complete call.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomRemoveAvatar4 : (Long, UniffiRustCallStatus) -> Unit {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(
      handle,
      callStatus,
    )
}
