/*
 * Passes a future handle straight to UniffiLib's void free call.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomRedact5 : (Long) -> Unit {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(
      handle,
    )
}
