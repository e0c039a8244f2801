/*
 * Hands a future handle directly to UniffiLib's rust_buffer free call.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomResetPowerLevels5 : (Long) -> Unit {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(
      handle,
    )
}
