/*
 * Forwards handle, callback and data unchanged to the native void-future poll function; callback
 * and data go straight to Rust.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetIsFavourite3: (Long,UniffiRustFutureContinuationCallback,Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(handle, callback, data)
    }
}
