/*
 * Passes a future handle and call-status object to the native i8 completion function and returns
 * its Byte as is.
 */
package org.gallarel.rustcomponents.sdk

internal object NotificationSettingsIsInviteForMeEnabledComplete: (Long,UniffiRustCallStatus) -> Byte {
     override fun invoke(handle: Long,continuation: UniffiRustCallStatus): Byte {
            return UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_i8(handle,continuation) }
}
