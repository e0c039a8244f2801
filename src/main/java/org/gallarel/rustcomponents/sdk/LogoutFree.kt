/*
 * Frees a native future whose result is a RustBuffer by passing its handle to UniffiLib's buffer
 * free call.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object LogoutFree : Lambda<Unit>(1), Function1<Long, Unit> {
    override operator fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle)
    }
}
