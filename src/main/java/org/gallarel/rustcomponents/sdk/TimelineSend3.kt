/*
 * Polls the pointer-returning Rust future behind handle, handing the native poll function the
 * continuation callback and pollData unchanged.
 */
package org.gallarel.rustcomponents.sdk

private object TimelineSend3: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
  override fun invoke(
    handle: Long,
    callback: UniffiRustFutureContinuationCallback,
    pollData: Long,
  ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(handle, callback, pollData)
}
