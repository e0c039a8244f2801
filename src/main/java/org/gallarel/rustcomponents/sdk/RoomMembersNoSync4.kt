/*
 * Forwards a future handle and call status to UniffiLib's pointer complete call and returns its
 * Pointer.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object RoomMembersNoSync4 : (Long, UniffiRustCallStatus) -> Pointer {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(
      handle,
      callStatus,
    )
}
