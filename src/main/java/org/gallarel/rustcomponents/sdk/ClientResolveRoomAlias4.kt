/*
 * Hands a future handle and a UniffiRustCallStatus to UniffiLib's rust_buffer complete call and
 * returns the RustBuffer.ByValue it yields, the input type ClientResolveRoomAlias6 accepts.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientResolveRoomAlias4 : Lambda<RustBuffer.ByValue>(2),
    Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
