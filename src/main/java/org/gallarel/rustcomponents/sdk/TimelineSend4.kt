/*
 * Fetches the Pointer result of the pointer-returning Rust future behind handle, passing the call
 * status object through unchanged.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

private object TimelineSend4: (Long, UniffiRustCallStatus) -> Pointer {
  override fun invoke(
    handle: Long,
    continuation: UniffiRustCallStatus,
  ): Pointer = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(handle, continuation)
}
