/*
 * Completes a void-returning native future by handle, passing the call status object straight to
 * the library's complete function.
 */
package org.gallarel.rustcomponents.sdk

internal object RoomUploadAvatarComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(
        handle: Long,
        status: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle, status)
}
