/*
 * Completes the void Rust future behind handle, passing the call status object along; no value
 * comes back.
 */
package org.gallarel.rustcomponents.sdk

private object TimelineSendReadReceipt4: (Long, UniffiRustCallStatus) -> Unit {
  override fun invoke(
    handle: Long,
    continuation: UniffiRustCallStatus,
  ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, continuation)
}
