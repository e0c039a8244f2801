/*
 * Two-argument singleton that calls UniffiLib's rust_buffer complete call with a handle and a
 * UniffiRustCallStatus, declaring RustBuffer.ByValue as both the Lambda type argument and the
 * Function2 result.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientSearchUsers4 : Lambda<RustBuffer.ByValue>(2),
    Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
