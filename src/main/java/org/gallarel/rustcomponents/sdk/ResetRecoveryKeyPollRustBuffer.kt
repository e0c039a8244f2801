/*
 * Uses the same rust-buffer poll entry point as RecoverAndResetPollRustBuffer; the handle alone
 * selects the future, and callback arguments pass through unchanged.
 */
package org.gallarel.rustcomponents.sdk

/**
 * Polls the native future used by `resetRecoveryKey`.
 */
internal object ResetRecoveryKeyPollRustBuffer: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuationData: Long) {
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, continuationData)
    }
}
