/*
 * Three-argument pass-through that forwards the handle, callback and poll data unchanged to
 * UniffiLib's void poll call; its body matches ClientResetServerCapabilities3 and differs only in
 * name.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientRestoreSession3 : Lambda<Unit>(3),
    Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        pollData: Long,
    ) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(handle, callback, pollData)
}
