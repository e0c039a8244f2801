/*
 * Passes a future handle and call-status object to the native void completion function, which
 * gives back no value.
 */
package org.gallarel.rustcomponents.sdk

internal object NotificationSettingsSetDefaultRoomNotificationModeComplete: (Long,UniffiRustCallStatus) -> Unit {
     override fun invoke(handle: Long,continuation: UniffiRustCallStatus) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_void(handle,continuation) }
}
