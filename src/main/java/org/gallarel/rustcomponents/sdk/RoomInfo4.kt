/*
 * Forwards a future handle and call status to UniffiLib's rust_buffer complete call and returns
 * its RustBuffer.ByValue.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

internal object RoomInfo4 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(
      handle,
      callStatus,
    )
}
