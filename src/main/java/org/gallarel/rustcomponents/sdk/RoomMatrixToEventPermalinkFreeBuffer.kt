/*
 * Wraps the native rust-buffer free call as a (Long) -> Unit function object.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

internal object RoomMatrixToEventPermalinkFreeBuffer : Lambda<Unit>(1), ((Long) -> Unit) {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(handle)
    }
}
