/*
 * Passes handle and status to the native void-future complete function, which records the call's
 * outcome in status.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomSetName4: (Long,UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.`ffi_matrix_sdk_ffi_rust_future_complete_void`(handle, status)
    }
}
