/*
 * Single-argument singleton that passes a future handle to UniffiLib's rust_buffer free call, the
 * counterpart of ClientResolveRoomAlias3 and 4.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientResolveRoomAlias5 : Lambda<Unit>(1),
    Function1<Long, Unit> {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle)
}
