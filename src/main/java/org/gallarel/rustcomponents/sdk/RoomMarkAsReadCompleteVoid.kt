/*
 * Wraps the native void-future completion call as a two-argument Unit function.
 */
package org.gallarel.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

internal object RoomMarkAsReadCompleteVoid : Lambda<Unit>(2), ((Long, UniffiRustCallStatus) -> Unit) {
        /**
         * The status object is passed through unchecked.
         */
        override fun invoke(handle: Long, continuation: UniffiRustCallStatus) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, continuation)
        }
    }
