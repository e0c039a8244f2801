/*
 * Delegates to the shared rust-buffer poll entry point, which ResetRecoveryKeyPollRustBuffer also
 * calls; only the handle selects the polled future.
 */
package org.gallarel.rustcomponents.sdk

/**
 * Polls the native future used by `recoverAndReset`.
 */
internal object RecoverAndResetPollRustBuffer: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuationData: Long) {
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, continuationData)
    }
}
