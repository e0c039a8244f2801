/*
 * Completes a native future whose result is a pointer, forwarding the future handle and the
 * UniffiRustCallStatus to UniffiLib and returning its Pointer.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object JoinRoomByIdOrAliasComplete : Lambda<Pointer>(2), Function2<Long, UniffiRustCallStatus, Pointer> {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(
        handle,
        continuation,
    )
}
