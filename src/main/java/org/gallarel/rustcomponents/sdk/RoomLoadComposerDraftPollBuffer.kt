/*
 * Exposes the native rust-buffer poll call as a three-argument Unit function.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

internal object RoomLoadComposerDraftPollBuffer : Lambda<Unit>(3), ((Long, UniffiRustFutureContinuationCallback, Long) -> Unit) {
        /**
         * All three arguments go to the native call unchanged and in order.
         */
        override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
        }
    }
