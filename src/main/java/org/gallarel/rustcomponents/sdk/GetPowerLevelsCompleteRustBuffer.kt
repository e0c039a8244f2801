/*
 * Completes a buffer-returning native future by handle, writing the outcome into the passed call
 * status and returning the raw result buffer.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

internal object GetPowerLevelsCompleteRustBuffer: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
