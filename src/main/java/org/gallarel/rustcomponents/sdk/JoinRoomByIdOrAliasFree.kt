/*
 * Frees a native future whose result is a pointer by passing its handle to the matching UniffiLib
 * free call.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object JoinRoomByIdOrAliasFree : Lambda<Unit>(1), Function1<Long, Unit> {
    override operator fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(handle)
    }
}
