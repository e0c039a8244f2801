/*
 * Calls UniffiLib's void complete call with the given handle and UniffiRustCallStatus, returning
 * what that call returns through the expression body.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientSetPusher4 : Lambda<Unit>(2),
    Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, continuation)
}
