/*
 * Polls the pointer-returning Rust future behind handle, forwarding the continuation callback and
 * pollData unchanged to the native poll function.
 */
package org.gallarel.rustcomponents.sdk

private object TimelineSubscribeToBackPaginationStatus3: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
  override fun invoke(
    handle: Long,
    callback: UniffiRustFutureContinuationCallback,
    pollData: Long,
  ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(handle, callback, pollData)
}
