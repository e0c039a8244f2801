/*
 * Completes a pointer-result native future and returns the raw Pointer, with the call's outcome
 * written into callStatus.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Pointer

internal object RoomTimeline4 : (Long, UniffiRustCallStatus) -> Pointer {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): Pointer {
        return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(handle, callStatus)
    }
}
