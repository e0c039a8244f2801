/*
 * Frees by handle through UniffiLib's rust_buffer free call, matching the buffer-typed poll and
 * complete objects for ClientSearchUsers.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientSearchUsers5 : Lambda<Unit>(1),
    Function1<Long, Unit> {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle)
}
