/*
 * Completes a native future whose result arrives as a RustBuffer.ByValue, forwarding the handle
 * and UniffiRustCallStatus to UniffiLib and returning that buffer.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object LogoutComplete : Lambda<RustBuffer.ByValue>(2), Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
