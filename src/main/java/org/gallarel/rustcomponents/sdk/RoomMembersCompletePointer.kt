/*
 * Adapts the native pointer-completion call into a function returning a nullable JNA Pointer.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer
import kotlin.jvm.internal.Lambda

internal object RoomMembersCompletePointer : Lambda<Pointer?>(2), ((Long, UniffiRustCallStatus) -> Pointer?) {
        /**
         * A null Pointer is returned unchanged.
         */
        override fun invoke(handle: Long, continuation: UniffiRustCallStatus): Pointer? {
            return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(handle, continuation)
        }
    }
