/*
 * Fetches the byte result of the i8 Rust future behind handle, passing the call status object
 * through unchanged.
 */
package org.gallarel.rustcomponents.sdk

private object TimelineRedactEvent4: (Long, UniffiRustCallStatus) -> Byte {
  override fun invoke(
    handle: Long,
    continuation: UniffiRustCallStatus,
  ): Byte = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(handle, continuation)
}
