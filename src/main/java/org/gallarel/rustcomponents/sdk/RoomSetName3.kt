/*
 * Forwards handle, callback and data unchanged to the native void-future poll function; Rust
 * receives callback and data exactly as passed.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetName3: (Long,UniffiRustFutureContinuationCallback,Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_poll_void`(handle, callback, data)
    }
}
