/*
 * Exposes the native rust-buffer completion call as a (Long, UniffiRustCallStatus) ->
 * RustBuffer.ByValue function object.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer
import kotlin.jvm.internal.Lambda

internal object RoomLoadComposerDraftCompleteBuffer : Lambda<RustBuffer.ByValue>(2), ((Long, UniffiRustCallStatus) -> RustBuffer.ByValue) {
        /**
         * The status is passed straight through; no error check happens here.
         */
        override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
            return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(handle, continuation)
        }
    }
