/*
 * Delegates to the shared void completion entry point, which WaitForE2eeInitializationCompleteVoid
 * also calls; the handle alone selects the future.
 */
package org.gallarel.rustcomponents.sdk

/**
 * Completes the native future used by `waitForBackupUploadSteadyState`.
 */
internal object WaitForBackupUploadSteadyStateCompleteVoid: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) {
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, callStatus)
    }
}
