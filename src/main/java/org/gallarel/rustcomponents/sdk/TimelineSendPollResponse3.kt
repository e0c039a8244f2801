/*
 * Polls the void Rust future behind handle, forwarding the continuation callback and pollData
 * straight to the native poll function.
 */
package org.gallarel.rustcomponents.sdk

private object TimelineSendPollResponse3: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
  override fun invoke(
    handle: Long,
    callback: UniffiRustFutureContinuationCallback,
    pollData: Long,
  ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(handle, callback, pollData)
}
