/*
 * Completes the pointer-returning Rust future behind handle and returns its raw Pointer, passing
 * the call status object along unchanged.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

private object TimelineSubscribeToBackPaginationStatus4: (Long, UniffiRustCallStatus) -> Pointer {
  override fun invoke(
    handle: Long,
    continuation: UniffiRustCallStatus,
  ): Pointer = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(handle, continuation)
}
