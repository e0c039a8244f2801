/*
 * Passes handle, continuation callback and data unchanged to the native void-future poll function
 * for the future named by handle.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetIsLowPriority3: (Long,UniffiRustFutureContinuationCallback,Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(handle, callback, data)
    }
}
