/*
 * Delegates to the void poll entry point shared with WaitForE2eeInitializationPollVoid, not the
 * rust-buffer poll used by recoverAndReset and resetRecoveryKey.
 */
package org.gallarel.rustcomponents.sdk

/**
 * Polls the native future used by `waitForBackupUploadSteadyState`.
 */
internal object WaitForBackupUploadSteadyStatePollVoid: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuationData: Long) {
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(handle, callback, continuationData)
    }
}
