/*
 * Wraps the native rust-buffer completion call as a two-argument function object yielding
 * RustBuffer.ByValue.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import kotlin.jvm.internal.Lambda

internal object RoomMemberAvatarUrlCompleteBuffer :
        Lambda<RustBuffer.ByValue>(2),
        ((Long, UniffiRustCallStatus) -> RustBuffer.ByValue) {
    /**
     * Returns the native buffer as is, without checking the status object.
     */
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, continuation)
    }
}
