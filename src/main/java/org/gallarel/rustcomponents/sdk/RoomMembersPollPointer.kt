/*
 * Adapts the native pointer-future poll call into a three-argument Unit function object.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

internal object RoomMembersPollPointer : Lambda<Unit>(3), ((Long, UniffiRustFutureContinuationCallback, Long) -> Unit) {
        /**
         * Arguments are forwarded unchanged and in order.
         */
        override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(handle, callback, callbackData)
        }
    }
