/*
 * Hands a future handle to the native void free function, returning nothing.
 */
package org.gallarel.rustcomponents.sdk

object NotificationSettingsSetCallEnabledFree: (Long) -> Unit {
     override fun invoke(handle: Long) {
            UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_void(handle) }
}
