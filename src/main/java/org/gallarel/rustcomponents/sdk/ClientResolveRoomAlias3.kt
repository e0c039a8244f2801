/*
 * Same three-argument pass-through as the void poll objects, but aimed at UniffiLib's rust_buffer
 * poll call, which matches the RustBuffer that ClientResolveRoomAlias4 returns.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientResolveRoomAlias3 : Lambda<Unit>(3),
    Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        pollData: Long,
    ) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, pollData)
}
