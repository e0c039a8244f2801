/*
 * Hands the handle to UniffiLib's void free call, the void counterpart of the rust_buffer free
 * objects in this package.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

@Suppress("RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
// Async return type handlers
internal object ClientSetAccountData5 : Lambda<Unit>(1),
    Function1<Long, Unit> {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle)
}
