/*
 * Forwards a future handle and a UniffiRustCallStatus to UniffiLib's void complete call, returning
 * that call's Unit result through the expression body.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientRestoreSession4 : Lambda<Unit>(2),
    Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ) =
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, continuation)
}
