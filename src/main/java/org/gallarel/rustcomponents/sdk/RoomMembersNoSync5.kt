/*
 * Hands a future handle directly to UniffiLib's pointer free call.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomMembersNoSync5 : (Long) -> Unit {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(
      handle,
    )
}
