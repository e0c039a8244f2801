/*
 * Hands a future handle directly to UniffiLib's void free call.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomRemoveAvatar5 : (Long) -> Unit {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(
      handle,
    )
}
