/*
 * Polls a native future whose result is a pointer, forwarding the handle, the continuation
 * callback and the Long data argument unchanged to UniffiLib.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object NotificationClientPoll : Lambda<Unit>(3), Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        data: Long,
    ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(handle, callback, data)
}
