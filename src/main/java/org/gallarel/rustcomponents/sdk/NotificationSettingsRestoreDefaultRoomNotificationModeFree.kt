/*
 * Hands a future handle to the native void free function and returns nothing.
 */
package org.gallarel.rustcomponents.sdk

object NotificationSettingsRestoreDefaultRoomNotificationModeFree: (Long) -> Unit {
     override fun invoke(handle: Long) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle) }
}
